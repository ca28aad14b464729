/*
 * Ignores the dialog's answer entirely; the row's item is made the adapter's current item before
 * fetchRecordingInfo runs, and Unit is returned.
 */
package unnamed

/**
 * The answer of the pro-features dialog a "Continue recording" row pick shows to a user
 * without premium (ItemActionHandler): the row's recording becomes the adapter's current item and
 * its details are read to continue it, as RecordingActionHandler kind 0 does.
 */
class StartNewRecordingHandler(val adapter: RecordingsAdapter2, val item: RecordingItem, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        adapter.newMyRecordingItemModel = item
        adapter.fetchRecordingInfo()
        return Unit
    }
}
