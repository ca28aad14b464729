/*
 * Holds the coroutine context, buffer capacity and overflow policy of a flow whose values are sent
 * into a channel by a producer coroutine. fuse merges requested settings into these three values
 * and calls the subclass's copyWith only when something changes. collect runs FlowScopeBlock
 * inside a new coroutine scope, and produceImpl starts a ProducerCoroutine over a channel built
 * from the stored capacity and overflow policy. Subclasses supply collectTo and copyWith.
 */
package unnamed

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import unnamed.CoroutineContinuation as Continuation2

/**
 * Base flow that runs its upstream in a producer with the given context, capacity and overflow strategy.
 */
abstract class ChannelFlow(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : FusibleChannelFlow {

    /**
     * Combines the requested settings with this flow's settings and returns this flow
     * when nothing changes, or a new copy otherwise.
     * Capacity -3 is the default (unset) value, -2 the buffered one.
     */
    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): DataFlow {
        // The right-hand side of plus replaces elements with the same key, so this flow's own
        // context elements win over requested ones.
        val newContext = context.plus(this.context)
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // A request with any policy other than SUSPEND replaces both capacity and overflow
        // outright. With SUSPEND the capacities are combined and this flow's overflow policy is
        // kept.
        if (newOverflow == BufferOverflow.SUSPEND) {
            if (this.capacity != -3) {
                if (newCapacity != -3) {
                    if (this.capacity != -2) {
                        if (newCapacity != -2) {
                            // Both sizes are explicit, so they add: a request of 10 on a flow with
                            // 5 gives 15. Int.MAX_VALUE plus 5 wraps to a negative number, which
                            // is clamped to Int.MAX_VALUE.
                            newCapacity += this.capacity
                            // saturate on overflow
                            if (newCapacity < 0) {
                                newCapacity = Int.MAX_VALUE
                            }
                        } else {
                            // A requested buffered size (-2) gives way to this flow's explicit
                            // size. When this flow itself is -2, the requested value stands
                            // unchanged.
                            newCapacity = this.capacity
                        }
                    }
                } else {
                    // A requested default (-3) takes this flow's capacity, so -3 on a flow with 64
                    // yields 64. When this flow is -3, the requested value is kept as is.
                    newCapacity = this.capacity
                }
            }
            newOverflow = this.onBufferOverflow
        }
        // Returning the same instance when every setting matches avoids making a copy on repeated
        // fusion with equal settings.
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this
        }
        return copyWith(newContext, newCapacity, newOverflow)
    }

    open fun additionalToStringProps(): String? = null

    override fun collect(collector: FlowCollector, continuation: Continuation2): Any? {
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other completion is
        // reported as Unit.
        val result = ScopeBuilders.coroutineScope(FlowScopeBlock(collector, this, null, 6), continuation)
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    open val channel: DataFlow?
        get() = null

    open fun produceImpl(scope: CoroutineScope): ReceiveChannel {
        // An unset capacity becomes buffered (-2) for the channel that is actually created.
        val channelCapacity = if (capacity == -3) -2 else capacity
        val start = CoroutineStart.ATOMIC
        val block = ProduceBlock(this, null, 2)
        val producerChannel = ChannelFactory.create(channelCapacity, 4, onBufferOverflow)
        val newContext = CoroutineContexts.newCoroutineContext(scope, context)
        val producer = ProducerCoroutine(newContext, producerChannel)
        // With CoroutineStart.ATOMIC the block cannot be cancelled before it starts running.
        producer.start(start, producer, block)
        return producer
    }

    override fun toString(): String {
        val props = ArrayList<String>(4)
        val extra = additionalToStringProps()
        if (extra != null) {
            props.add(extra)
        }
        if (context !== EmptyCoroutineContext) {
            props.add("context=" + context)
        }
        // Only settings that differ from their defaults are listed, so a flow with just capacity 5
        // prints as its class name followed by [capacity=5].
        if (capacity != -3) {
            props.add("capacity=" + capacity)
        }
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            props.add("onBufferOverflow=" + onBufferOverflow)
        }
        return StringBuilderUtils.appendAndClose(
            StringBuilder().append(javaClass.simpleName).append('['),
            props.joinToString(", "),
            ']'
        )
    }

    abstract fun collectTo(scope: ProducerScope, continuation: Continuation2): Any?

    abstract fun copyWith(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow
}
