/*
 * Closes the given dialog on click through AppUtils; kind is kept but not read, so both list
 * dialogs behave the same.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.galtanex.recordaudio.activities.NewPlayingActivity

/**
 * Back button of the playing screen's list dialogs (kind 0 the playlist, kind 1 the bookmarks):
 * closes the dialog.
 */
class CloseDialogAction(
    private val dialog: Dialog,
    private val activity: NewPlayingActivity,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        AppUtils.dismissDialogIfShowing(activity, dialog)
    }
}
