package unnamed

/**
 * The private list's answer once its listener dropped a deleted recording
 * (RecordingActionListener's private branch): the listener hears how many rows the list shows now,
 * as CallbackDispatcher2 kind 17 does for the public list.
 */
class PermissionResultHandler(val adapter: RecordingsAdapter2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (p1 == true) {
            (adapter.adapterPvtGeneralInterface as? SelectionListener)?.onItemCountChanged(adapter.filterAbleList.size)
        }
        return Unit
    }
}
