// Stand-ins for kotlinx.coroutines' internal runInterruptible machinery (ThreadState and its
// job-completion registration), as used by MonetizationActionLambda case 14: the block runs on
// the calling thread, and cancelling the job interrupts that thread.
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/** The blocking block that case 14 runs. */
fun interface BlockingCall {
    fun invoke(): Any?
}

/**
 * 0 working, 1 finished, 2 interrupting, 3 interrupted. The job's cancellation moves 0 to 2,
 * interrupts the thread and sets 3; clearInterrupt moves 0 to 1 or swallows the interrupt.
 */
class ThreadInterruptState : (Throwable?) -> Unit {
    @Volatile
    @JvmField
    var state: Int = 0

    private val targetThread: Thread = Thread.currentThread()

    @JvmField
    var cancelHandle: DisposableHandle? = null

    override fun invoke(cause: Throwable?) {
        while (true) {
            val current = state
            if (current != 0) return
            if (stateUpdater.compareAndSet(this, 0, 2)) {
                targetThread.interrupt()
                state = 3
                return
            }
        }
    }

    fun clearInterrupt() {
        while (true) {
            when (val current = state) {
                0 -> if (stateUpdater.compareAndSet(this, 0, 1)) {
                    cancelHandle?.dispose()
                    return
                }
                2 -> {}
                3 -> {
                    Thread.interrupted()
                    return
                }
                else -> invalidState(current)
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicIntegerFieldUpdater<ThreadInterruptState> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadInterruptState::class.java, "state")

        @JvmStatic
        fun invalidState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

object JobCompletion {
    /** Calls the state on the job's cancellation (onCancelling) or completion. */
    @JvmStatic
    fun register(job: Job, onCancelling: Boolean, state: ThreadInterruptState): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, state)
}
