/*
 * Turns a two-int callback (a start and an end time) into an onItemEvent call on the host
 * adapter's listener, passing the stored item along; every kind value makes that same call.
 */
package unnamed

class AdapterEventForwarder(val host: RecordingsAdapter2, val item: RecordingItem, val kind: Int) : Function2<Int, Int, Unit> {
    override fun invoke(
        startTime: Int,
        endTime: Int,
    )
    {
        when(kind) {
            0 -> {
                host.adapterMyRecordingsListsGeneralInterfaceListeners.onItemEvent(item, startTime, endTime)
            }
            else -> {
                host.adapterMyRecordingsListsGeneralInterfaceListeners.onItemEvent(item, startTime, endTime)
            }
        }
    }
}
