/*
 * Tracks the app-open ad's full-screen lifecycle through the manager's static and instance fields,
 * ending both the dismiss path and the failure path through one shared cleanup.
 */
package appopen;

import android.app.Activity;

import callbacks.OnShowAdCompleteListener;

import com.galtanex.recordaudio.ads.openAd.AppOpenManager;

/**
 * The shown app-open ad's full-screen callbacks: while it shows, isShowingAd is set; once it is
 * dismissed or fails to show, the ad is dropped, the listener hears it is over and a new ad loads.
 */
public final class AdShowCallback {
    public final Activity activity;
    public final AppOpenManager manager;
    public final String adSource;
    public final OnShowAdCompleteListener listener;

    public AdShowCallback(Activity activity, AppOpenManager manager, String adSource, OnShowAdCompleteListener listener) {
        this.activity = activity;
        this.manager = manager;
        this.adSource = adSource;
        this.listener = listener;
    }

    public void onAdShowedFullScreenContent() {
        // isShowingAd is static, so every manager instance sees it.
        AppOpenManager.isShowingAd = true;
    }

    public void onAdDismissedFullScreenContent() {
        over();
    }

    public void onAdFailedToShowFullScreenContent(String error) {
        over();
    }

    /**
     * The flag and the ad are cleared before the listener runs and before loadAd, so code reacting
     * to the end sees no showing ad, and the reload starts from an empty slot.
     */
    private void over() {
        AppOpenManager.isShowingAd = false;
        manager.appOpenAd = null;
        if (manager.lifecycleHelper != null) manager.lifecycleHelper.detach(activity);
        listener.onShowAdComplete();
        manager.loadAd();
    }
}
