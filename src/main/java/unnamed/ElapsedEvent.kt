package unnamed

/** One tick of the recording's elapsed time, in milliseconds. */
class ElapsedEvent(@JvmField val elapsedMs: Long)
