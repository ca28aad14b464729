/*
 * A Runnable that carries the manager, activity, source and listener, so showing the app-open ad
 * can be posted and run later.
 */
package appopen;

import android.app.Activity;

import callbacks.OnShowAdCompleteListener;

import com.galtanex.recordaudio.ads.openAd.AppOpenManager;

/** Kind 0: the app-open ad's delayed show - shows the held ad over activity now. */
public final class ShowAdTask implements Runnable {
    public final AppOpenManager manager;
    public final Activity activity;
    public final String adSource;
    public final OnShowAdCompleteListener listener;
    public final int kind;

    public ShowAdTask(AppOpenManager manager, Activity activity, String adSource, OnShowAdCompleteListener listener, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.adSource = adSource;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Hands the captured activity, source and listener to showAdNow when the posted task runs,
        // on the thread of the handler it was posted to.
        manager.showAdNow(activity, adSource, listener);
    }
}
