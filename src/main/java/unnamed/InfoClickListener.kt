/*
 * One listener serves both buttons, and kind picks the behaviour.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Confirm (kind 0) and close (kind 1) of the info sheet. Confirm hands the button's text to the
 * caller after the sheet is closed; close only closes it.
 */
open class InfoClickListener(
    private val activity: Activity,
    private val dialog: BottomSheetDialog,
    private val onItemClick: (String) -> Unit,
    private val binding: ContentViews,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet is always dismissed first. Any kind other than 0 stops after the dismissal.
        AppUtils.dismissDialogIfShowing(activity, dialog)
        if (kind == 0) {
            // The button's text is read at click time, so it reflects whatever the label shows
            // then.
            onItemClick(binding.confirmButton.text.toString())
        }
    }
}
