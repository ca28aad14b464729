/*
 * Kotlin callback that stores tutorialForNewSaveRecorderDone as true, sets the shared IntHolder to
 * 0, dismisses the dialog through AppUtils with the fragment's host activity, then calls
 * onDismissAction with true and returns Unit.
 */
package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogTutorialListener implements Function1 {
    public final int variant;
    public final RecorderFragment fragment;
    public final IntHolder shouldToggleRecording;
    public final Dialog dialog;
    public final Function1 onDismissAction;

    public DialogTutorialListener(RecorderFragment recorderFragment, IntHolder intHolder, Dialog dialog, Function1 function1, int i) {
        this.variant = i;
        this.fragment = recorderFragment;
        this.shouldToggleRecording = intHolder;
        this.dialog = dialog;
        this.onDismissAction = function1;
    }

    @Override
    public final Object invoke(Object view) {
        // Both branches run identical steps, so variant does not change the result, and the view
        // argument is never read.
        switch (this.variant) {
            case 0:
                fragment.getPreferences().getEditor().putBoolean("tutorialForNewSaveRecorderDone", true).apply();
                // The preference is applied before the holder is cleared, and onDismissAction runs
                // last, after the dismissal call.
                shouldToggleRecording.value = 0;
                AppUtils.INSTANCE.dismissSheetSafely(fragment.getHostActivity(), dialog);
                onDismissAction.invoke(Boolean.TRUE);
                return Unit.INSTANCE;

            default:
                fragment.getPreferences().getEditor().putBoolean("tutorialForNewSaveRecorderDone", true).apply();
                shouldToggleRecording.value = 0;
                AppUtils.INSTANCE.dismissSheetSafely(fragment.getHostActivity(), dialog);
                onDismissAction.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
