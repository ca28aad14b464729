// Stand-ins for kotlinx.coroutines' bounded channel-consume internals (the invocation that takes a
// counted number of elements from a channel and hands each to a callback), which
// MultiTaskContinuation case 5 runs. Only the fields that case reads.
package unnamed

/** A mutable holder of one value (the remaining-count AtomicInteger). */
class ValueHolder(@JvmField var value: Any?)

/** A source of elements taken one at a time. */
interface ElementChannel {
    suspend fun next(): Any?
}

/** One consume: the remaining count, the scope it runs in, the element callback and the source. */
class ChannelInvocation(
    @JvmField val counter: Any?,
    @JvmField val scope: Any?,
    @JvmField val callback: Any?,
    @JvmField val source: Any?
)
