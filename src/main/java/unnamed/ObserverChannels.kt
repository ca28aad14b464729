/*
 * Offers elapsed events both as a direct callback and as a flow without replay, so a collector
 * sees only the events emitted after it subscribes.
 */
package unnamed

/** Where the recorder's elapsed-time events go: the screen's observer of them. */
class ObserverChannels(@JvmField val observer: Observer) {
    fun interface Observer {
        fun onEvent(event: ElapsedEvent)
    }

    /** The same events as a flow, for a screen that collects them (the voice changer recorder). */
    val events = kotlinx.coroutines.flow.MutableSharedFlow<ElapsedEvent>(extraBufferCapacity = 16)
}
