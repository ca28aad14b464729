package unnamed

/** Where the recorder's elapsed-time events go: the screen's observer of them. */
class ObserverChannels(@JvmField val observer: Observer) {
    fun interface Observer {
        fun onEvent(event: ElapsedEvent)
    }
}
