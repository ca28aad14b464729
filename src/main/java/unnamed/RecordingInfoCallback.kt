/*
 * Forwards a duration that has been read to the adapter's listener, together with the adapter's
 * current item. If no listener is set, the duration is dropped.
 */
package unnamed

/**
 * Hands the details read for the adapter's current recording (kind 0: RecordingsAdapter2) to the
 * list's listener on the main thread.
 */
class RecordingInfoCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Long) -> Unit {
    override fun invoke(durationMs: Long) {
        val adapter = target as RecordingsAdapter2
        adapter.adapterMyRecordingsListsGeneralInterfaceListeners?.onRecordingInfoLoaded(
            adapter.newMyRecordingItemModel,
            durationMs
        )
    }
}
