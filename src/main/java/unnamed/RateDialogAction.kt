/*
 * Ignores the answer and the kind, and passes the save dialog, which may be null, to
 * resetRecorderUi.
 */
package unnamed

import android.app.Dialog

/**
 * The rate-us dialog's answer after a recorder save (ExtraFieldHandler's save-result kind; kind 0
 * for the second recording, 1 for every twentieth): whatever was answered, the recorder tab resets
 * for a new recording and the save dialog is closed.
 */
class RateDialogAction(
    val fragment: RecorderFragment,
    val dialog: Dialog?,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(answer: Any) {
        fragment.resetRecorderUi(dialog)
    }
}
