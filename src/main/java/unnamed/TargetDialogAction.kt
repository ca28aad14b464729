/*
 * Closes the tutorial overlay and reports completion; every kind does the same, and fragment and
 * step are held but not read here.
 */
package unnamed

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Ends the recorder's first-save tutorial: kind 0 is the tap on the last spotlight (discard), kind 1
 * the close button. Either way the overlay goes and onFinished hears true.
 */
class TargetDialogAction(
    val fragment: Fragment,
    val step: IntHolder,
    val dialog: Dialog,
    val onFinished: (Boolean) -> Unit,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        finish(dialog, onFinished)
    }

    companion object {
        @JvmStatic
        fun finish(dialog: Dialog, onFinished: (Boolean) -> Unit) {
            // A failing dismiss is ignored so that onFinished(true) still runs.
            try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
            }
            onFinished(true)
        }
    }
}
