/*
 * Click callback for a bottom sheet in NewPlayingActivity. Invoking it with the clicked View
 * dismisses the sheet through AppUtils.dismissDialogSafely, using the activity's context, and
 * returns Unit. Kind 0 and every other kind run the same steps, and the View argument is not read.
 */
package unnamed;

import android.view.View;

import com.galtanex.recordaudio.activities.NewPlayingActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayingItemClickListener implements Function1 {

    /**
     * Chooses the branch in invoke; both branches perform the same dismissal.
     */
    public final int kind;
    public final BottomSheetDialog item;
    public final NewPlayingActivity activity;

    public PlayingItemClickListener(BottomSheetDialog bottomSheetDialog, NewPlayingActivity newPlayingActivity, int i) {
        this.kind = i;
        this.item = bottomSheetDialog;
        this.activity = newPlayingActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                View it = (View) obj;
                BottomSheetDialog item = this.item;
                NewPlayingActivity activity = this.activity;
                int i = NewPlayingActivity.INITIAL_INDEX;
                // The dismissal goes through the helper with the activity context instead of
                // calling dismiss on the sheet directly.
                AppUtils.INSTANCE.dismissDialogSafely(item, activity.getActivityContext());
                return unit;
            default:
                View it2 = (View) obj;
                BottomSheetDialog item2 = this.item;
                NewPlayingActivity activity2 = this.activity;
                int i2 = NewPlayingActivity.INITIAL_INDEX;
                AppUtils.INSTANCE.dismissDialogSafely(item2, activity2.getActivityContext());
                return unit;
        }
    }
}
