/*
 * Callback for the steps of moving a row into the private folder, chosen by kind: kind 2 runs
 * PrivateMoveTask action 0 when the move succeeded, and every other kind closes the sheet.
 */
package unnamed

import android.app.Dialog

/**
 * The steps of a recordings-list row's move into the private folder (PrivateMoveTask). Kind 2
 * hears whether the file was moved (RecorderUtils.runAfterPermissionCheck): a moved file leaves the
 * adapter's lists (PrivateMoveTask action 0). Kind 1 hears that the list's listener dropped the
 * item too: the sheet that asked (dialog) closes. Only kinds 1 and 2 are written.
 */
class TrashRemoveAction(
    private val adapter: RecordingsAdapter2,
    private val dialog: Dialog?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // With a false or null result, kind 2 does nothing: the row stays and the sheet stays
            // open.
            2 -> if (result == true) PrivateMoveTask(adapter, dialog, 0).run()
            else -> AppUtils.dismissSheetSafely(adapter.hostFragment, dialog)
        }
    }
}
