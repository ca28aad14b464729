/*
 * Writes an app-open ad load result back into the manager's shared fields, storing the ad and its
 * load moment on success.
 */
package appopen;

import com.galtanex.recordaudio.ads.openAd.AppOpenManager;
import com.google.android.gms.internal.ads.na_2;

import java.util.Date;

/**
 * The app-open ad's load result: a loaded ad is held with its load time; a failure (every load
 * here, with no ad network: no fill) leaves none. Either way the manager may load again.
 */
public final class AdLoadCallback {
    public final AppOpenManager manager;

    public AdLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    public void onAdLoaded(na_2 ad) {
        manager.appOpenAd = ad;
        // Load time in ms since the epoch, taken when the ad arrives.
        manager.loadTime = new Date().getTime();
        manager.isAvailableToLoad = true;
    }

    public void onAdFailedToLoad(String error) {
        manager.appOpenAd = null;
        // Both outcomes set isAvailableToLoad back to true, so a failure never blocks the next
        // load.
        manager.isAvailableToLoad = true;
    }
}
