package helpers;

import android.app.Activity;

/**
 * Keeps the activity an app-open ad is about to be shown over while the one-second delay runs;
 * detach lets it go again.
 */
public final class LifecycleHelper {
    public Activity activity;

    public LifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }
}
