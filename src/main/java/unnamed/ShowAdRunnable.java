/*
 * Wraps AppOpenManager.showAdIfNeeded in a Runnable so code that takes a Runnable can trigger it;
 * each run repeats the check.
 */
package unnamed;

import com.galtanex.recordaudio.ads.openAd.AppOpenManager;

/** Kind 13: the app-open manager's "show an ad if one is due" step, as a runnable. */
public final class ShowAdRunnable implements Runnable {
    public final int kind;
    public final AppOpenManager manager;

    public ShowAdRunnable(int kind, AppOpenManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showAdIfNeeded();
    }
}
