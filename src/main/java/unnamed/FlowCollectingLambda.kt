/*
 * Runs one of two suspend bodies over the data flow of owner.configFetcher, chosen by variant.
 * Variant 0 collects the flow into a CachedValueCollector built on owner.cachedConfig, and any
 * other variant returns the flow's first element. invoke builds a fresh instance through create
 * and starts its invokeSuspend. label records whether that body has already suspended, so a later
 * resume returns the pending result instead of starting the flow call again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FlowCollectingLambda(
    @JvmField val owner: RemoteConfigHolder,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 until the flow call has been started and 1 after that; any other value makes invokeSuspend
     * throw.
     */
    @JvmField
    var label = 0

    /**
     * The value argument is ignored; only owner and variant carry over, and every variant other
     * than 0 becomes 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val variant = this.variant
        val owner = this.owner
        return when (variant) {
            0 -> FlowCollectingLambda(owner, completion as Continuation<Any?>, 0)
            else -> FlowCollectingLambda(owner, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        // The cast only checks the type; the scope is passed on to create, which does not use it.
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<*>
        return when (variant) {
            0 -> (create(scope, completion) as FlowCollectingLambda).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as FlowCollectingLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val variant = this.variant
        val owner = this.owner
        when (variant) {
            0 -> {
                // Keeps the cached value in sync with every emission of the data store.
                val label = this.label
                // Label 1 means collect suspended earlier and is now resuming; getOrThrow rethrows
                // any failure it ended with, otherwise the body completes with Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val data: Flow<Any?> = owner.configFetcher.data
                    val cachedConfig = owner.cachedConfig
                    val collector = CachedValueCollector(cachedConfig)
                    // Set before starting collect so that a later resume of this continuation
                    // takes the label 1 branch rather than collecting again.
                    this.label = 1
                    val collect: suspend FlowCollector<Any?>.() -> Unit = data::collect
                    // collect runs directly on this continuation without a dispatcher hop; if it
                    // finishes without suspending, control falls through to return Unit.
                    if (collect.startCoroutineUninterceptedOrReturn(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                // Reads the first value of the data store.
                val label = this.label
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        value = result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val data: Flow<Any?> = owner.configFetcher.data
                    this.label = 1
                    val first: suspend Flow<Any?>.() -> Any? = Flow<Any?>::first
                    // first throws NoSuchElementException if the flow completes without emitting,
                    // and that exception propagates out of invokeSuspend.
                    value = first.startCoroutineUninterceptedOrReturn(data, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // This is either the element first returned at once or the one delivered later
                // through result on resume.
                return value
            }
        }
    }
}
