/*
 * Click listener that dismisses the dialog it was built with. Every variant ends by dismissing,
 * and no other state of the listener or dialog changes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galtanex.recordaudio.ttv.TextToVoiceActivity;

public final class DismissClickListener implements View.OnClickListener{
    public final int variant;
    public final Dialog dialog;

    /**
     * Variant 0 selects the first branch; any value other than 0 or 1 falls to the default branch,
     * which acts like 1.
     */
    public DismissClickListener(Dialog dialog , int n) {
        this.variant = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                int n = TextToVoiceActivity.DEFAULT_VALUE;
                this.dialog.dismiss();
                break;
            }
            default: {
                int n = TextToVoiceActivity.DEFAULT_VALUE;
                this.dialog.dismiss();
                break;
            }
        }
    }

    /** The activity is accepted but not stored; the click only dismisses (variant as above). */
    public DismissClickListener(android.app.Activity activity, Dialog dialog, int n) {
        this(dialog, n);
    }
}
