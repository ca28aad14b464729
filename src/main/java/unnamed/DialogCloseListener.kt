/*
 * Dismisses the dialog on a tap. kind is kept but never read.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** The cross of a dialog: dismisses it. */
class DialogCloseListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
