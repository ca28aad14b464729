// Stand-in for the Google Mobile Ads SDK's background app-open load task (obfuscated; not served
// here): the same no-fill load as loaders.FileNameInfo, run from the SDK's executor.
package tasks;

import android.content.Context;

import appopen.AdLoadCallback;
import loaders.FileNameInfo;
import requests.AdRequestParams;

public final class LoadAdTask implements Runnable {
    private final FileNameInfo loader;

    public LoadAdTask(Context context, String adUnitId, AdRequestParams params, AdLoadCallback callback, int orientation, int kind) {
        this.loader = new FileNameInfo(context, adUnitId, params.requestData, orientation, callback);
    }

    @Override
    public void run() {
        loader.load();
    }
}
