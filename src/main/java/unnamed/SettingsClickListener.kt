/*
 * Click handler with two roles chosen by kind: kind 20 forwards to the activity's back dispatcher,
 * and any other kind closes the sheet it was given.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The cancel button of the sound-quality sheet: closes it without saving. */
class SettingsClickListener(
    private val activity: Activity,
    private val dialog: BottomSheetDialog?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 20) {
            // A screen's back button (VoiceToTextResultActivity): goes back as the system back does.
            (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            return
        }
        // The dialog is nullable only for the kind-20 constructor. Any other kind must be built
        // with a non-null sheet, or the !! throws.
        AppUtils.dismissDialogSafely(dialog!!, activity)
    }

    /** kind 20: the back button of a screen, with no sheet. */
    constructor(activity: Activity, kind: Int) : this(activity, null, kind)
}
