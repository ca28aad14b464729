/*
 * Wraps dialog.show in a Runnable so it can be posted to the UI thread. kind is not read.
 */
package unnamed

import android.app.Dialog

/** Shows a dialog from the UI thread (kind 20: the progress dialog). */
class DrawRunnable(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() {
        dialog.show()
    }
}
