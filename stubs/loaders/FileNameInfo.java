// Stand-in for the Google Mobile Ads SDK's app-open ad loader (obfuscated AppOpenAd.load internals,
// misnamed by the decompiler; not served here). No ad network is linked: every load ends with no
// fill, told to the load callback on the main thread.
package loaders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import appopen.AdLoadCallback;

public final class FileNameInfo {
    private final AdLoadCallback callback;

    public FileNameInfo(Context context, String adUnitId, Object request, int orientation, AdLoadCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("No fill"));
    }
}
