/*
 * Finishes the move to trash for the adapter's current recording: on success it drops that row
 * from the filtered list, and it always closes the options sheet.
 */
package unnamed

import android.app.Dialog

/**
 * Runs when the adapter's current recording (newMyRecordingItemModel) has been moved to the trash
 * after its copy: a moved recording leaves the list, and the sheet is closed either way.
 * requestCount is the decompiled call counter and is not read.
 */
class TrashCompleteAction(val host: RecordingsAdapter2, val callback: Dialog, val requestCount: Int) : (Any?) -> Unit {
    override fun invoke(moved: Any?) {
        // Only a Boolean true counts as moved; null or any other value just closes the sheet.
        if (moved == true) {
            val list = host.getFilteredList()
            val index = list.indexOf(host.newMyRecordingItemModel)
            // The item may already be gone from the filtered list, in which case nothing is
            // removed or notified.
            if (index != -1) {
                list.removeAt(index)
                host.notifyItemRemoved(index)
            }
        }
        AppUtils.dismissSheetSafely(host.hostFragment, callback)
    }
}
