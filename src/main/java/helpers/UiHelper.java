package helpers;

import unnamed.AppUtils;
import unnamed.PreferenceStore;

import android.app.Activity;
import android.app.Dialog;

/** The older screens' dialog helpers, over the current ones in AppUtils. */
public final class UiHelper {
    private UiHelper() {
    }

    /** Shows dialog while the activity is alive, cancelable or not. */
    public static void showDialog(Activity activity, Dialog dialog, boolean cancelable) {
        AppUtils.INSTANCE.showDialogSafely(activity, dialog, cancelable, cancelable, true);
    }

    /** A recording is running: tells the user so in the "voice is recording" dialog. */
    public static void handleActiveRecording(Activity activity, PreferenceStore preferences) {
        AppUtils.INSTANCE.showVoiceRecordingDialog(activity, preferences);
    }

    /**
     * Shows the "starting player" progress dialog (the current player's) and hands it to onShown,
     * which starts the track and closes it.
     */
    public static void showLoading(Activity activity, String message, PreferenceStore preferences,
                                   kotlin.jvm.functions.Function3<Object, Object, Object, kotlin.Unit> onShown) {
        AppUtils.INSTANCE.showProgressDialog(activity, message, preferences, false, onShown);
    }
}
