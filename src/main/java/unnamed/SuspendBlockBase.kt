/*
 * Provides a hand-written Continuation base: a subclass supplies invokeSuspend, and each resume
 * runs it and forwards the outcome to the parent completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The continuation a decompiled suspend block is created with and reports its result to. */
typealias CoroutineContinuation = Continuation<Any?>

/** What a decompiled suspend block reads its target from (SilenceDetectedBroadcast: the service). */
class TargetHolder(@JvmField var target: Any?)

/**
 * Base of the decompiled suspend blocks written as create / invokeSuspend pairs (SilenceDetectedBroadcast):
 * arity is the block's parameter count; resuming runs invokeSuspend and hands its result (or its
 * exception) on to completion unless the block suspended.
 */
abstract class SuspendBlockBase(@JvmField val arity: Int, @JvmField val completion: CoroutineContinuation?) :
    CoroutineContinuation {

    // With no completion the block runs in the empty context.
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // A failed result throws from getOrThrow before invokeSuspend runs and is passed on
        // unchanged to completion.
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        // A COROUTINE_SUSPENDED return means the block will resume this continuation later, so
        // completion must not be told yet.
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        completion?.resumeWith(outcome)
    }
}
