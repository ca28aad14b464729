/*
 * When a button is tapped, this dismisses a dialog and then passes the screen's context to a
 * callback.
 */
package unnamed

import android.app.Dialog
import android.view.View

/**
 * A button of a small hand-built dialog; kind 2 is the close button of the imported-recordings
 * screen's register-information dialog: it dismisses the dialog, then hands the context to the
 * screen's callback.
 */
class DialogClickListener(
    private val callback: (Any?) -> Unit,
    private val context: ActivityContext,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind takes the single else branch. The dialog is dismissed first, so the callback
        // runs with the dialog already closed.
        when (kind) {
            else -> {
                dialog.dismiss()
                callback(context)
            }
        }
    }
}
