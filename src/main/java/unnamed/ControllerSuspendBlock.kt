/*
 * Runs one of three suspend bodies against a shared DataStore, chosen by version, and tracks where
 * to resume in the label field. Version 0 runs store initialization. Version 1 waits for the init
 * guard's task, then collects the connection's buffered changes into an UpdateCollector. Version 2
 * returns a cached final state, or initializes and then reads state. invoke builds a fresh copy
 * through create and starts it with a successful Unit result; each later resume re-enters
 * invokeSuspend at the label set before the last suspending call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.coroutines.Continuation as Continuation3
import kotlin.coroutines.jvm.internal.SuspendLambda as ContinuationBase
import kotlinx.coroutines.CoroutineScope as TaskScope
import unnamed.VersionedState as StoreState

/**
 * Suspend block of a [DataStore]; [version] selects which of its three bodies runs.
 */
class ControllerSuspendBlock(
    @JvmField val blockWrapper: DataStore,
    continuation: Continuation3<*>,
    @JvmField val version: Int
) : ContinuationBase(2, continuation as Continuation3<Any?>), Function2<Any?, Any?, Any?> {

    /**
     * Resume point within the chosen body, where 0 means not yet started. Any value a body does
     * not expect makes it report a resume-before-invoke error and return null.
     */
    @JvmField
    var label = 0

    /**
     * The first argument is ignored. The copy shares blockWrapper and version but starts with
     * label 0, so each invoke runs its body from the start.
     */
    override fun create(default: Any?, continuation: Continuation3<*>) = when (version) {
        0 -> ControllerSuspendBlock(
            this.blockWrapper,
            continuation,
            0
        )
        1 -> ControllerSuspendBlock(
            this.blockWrapper,
            continuation,
            1
        )
        else -> ControllerSuspendBlock(
            this.blockWrapper,
            continuation,
            2
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (version) {
        // The cast of p1 only checks its type; the value is not kept, since every body works on
        // blockWrapper alone.
        0 -> (create(p1 as ValueCollector, p2 as Continuation3<Any?>) as ControllerSuspendBlock).invokeSuspend(Result.success(Unit))
        1 -> (create(p1 as TaskScope, p2 as Continuation3<Any?>) as ControllerSuspendBlock).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as TaskScope, p2 as Continuation3<Any?>) as ControllerSuspendBlock).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(resumed: Result<Any?>): Any? { val result = resumed.value
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (version) {
            0 -> {
                when (label) {
                    0 -> {
                        AppUtils.rethrowFailure(result)
                        label = 1
                        // label is set to 1 before the call, so that if it suspends, the resume
                        // lands in branch 1, which only rethrows a failure and then returns Unit.
                        if (DataStore.runInitialization(blockWrapper, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> AppUtils.rethrowFailure(result)
                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        AppUtils.rethrowFailure(result)
                        val sessionHolder = blockWrapper.initGuard
                        label = 1
                        // Awaiting the guard's task makes change collection start only after
                        // initialization has finished.
                        if ((sessionHolder.task as SessionHolder).await(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> AppUtils.rethrowFailure(result)
                    2 -> {
                        AppUtils.rethrowFailure(result)
                        return Unit
                    }
                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val updates = CoroutineLauncher.buffer(blockWrapper.connection().changes(), -1)
                label = 2
                // label 2 marks the collect as the last step, so resuming there only rethrows a
                // failure and then ends the body with Unit.
                if (updates.collect(UpdateCollector(blockWrapper, 0), this) === suspended) {
                    return suspended
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        AppUtils.rethrowFailure(result)
                        val cache = blockWrapper.cache
                        // A final state is returned as it is, without reading again
                        if (cache.value is FinalState) {
                            return cache.value
                        }
                        // A failure from reading, whether thrown here or delivered on resume in
                        // branch 1, is returned as ReadFailure with -1 instead of propagating. A
                        // failure resumed in branch 2 is rethrown.
                        try {
                            label = 1
                            if (blockWrapper.readAndInitialize(this) === suspended) {
                                return suspended
                            }
                        } catch (th: Throwable) {
                            return ReadFailure(th, -1)
                        }
                    }
                    1 -> try {
                        AppUtils.rethrowFailure(result)
                    } catch (th: Throwable) {
                        return ReadFailure(th, -1)
                    }
                    2 -> {
                        AppUtils.rethrowFailure(result)
                        return result as StoreState
                    }
                    else -> {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 2
                // Reached after initialization completes, either directly or after resuming at
                // label 1.
                val state = DataStore.readState(blockWrapper, false, this)
                if (state === suspended) {
                    return suspended
                }
                return state as StoreState
            }
        }
    }
}
