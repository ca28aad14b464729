// Stand-ins for renamed library internals (Play Core's service-binding queue,
// Firebase Remote Config's auto-fetch round, the Firebase Analytics connector's owner, a Firebase
// Sessions settings-cache collector) not had under these names: only the members the files call,
// small real logic where a caller needs a result; nothing here binds a service or reaches a network.
package unnamed

import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/** Play Core's queued service task: runs [execute], and a failure fails its task [source]. */
abstract class ServiceTask(@JvmField val source: TaskCompletionSource<Any?>?) : Runnable {
    abstract fun execute()

    override fun run() {
        try {
            execute()
        } catch (e: Exception) {
            fail(e)
        }
    }

    fun fail(e: Exception) {
        source?.trySetException(e)
    }
}

/** Play Core's request to the bound service (ConnectRequestTask dispatches one). */
abstract class ServiceRequest(source: TaskCompletionSource<Any?>?) : ServiceTask(source)

/**
 * Play Core's service-connection manager: the lock, the completions still pending, the attach count
 * and the logger ConnectRequestTask uses. No Play service can be bound here, so a dispatched
 * request fails at once.
 */
class ServiceConnectionManager(tag: String) {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingCompletions: MutableSet<TaskCompletionSource<*>> = HashSet()

    @JvmField
    val attachCount = AtomicInteger()

    @JvmField
    val logger = Logger(tag)

    class Logger(private val tag: String) {
        fun log(message: String) {
            Log.i(tag, message)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchRequest(manager: ServiceConnectionManager, request: ServiceRequest) {
            // No service is ever bound in this stub: each request fails at once with an
            // IllegalStateException after one log line, while Play Core binds its service and runs
            // the request against it.
            manager.logger.log("Play service not available; request failed.")
            request.fail(IllegalStateException("Play service not available"))
        }
    }
}

/** Play Core's completion listener: a finished completion is no longer pending. */
class PendingCompletionRemover(
    @JvmField val manager: ServiceConnectionManager,
    @JvmField val completion: TaskCompletionSource<*>
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        synchronized(manager.lock) {
            manager.pendingCompletions.remove(completion)
        }
    }
}

/** Remote Config's fetch handler: starts a fetch for the given attempt number. */
fun interface FetchTaskSource {
    fun fetch(attempt: Int): Task<*>
}

/** Remote Config's activated-config cache: loads the stored config. */
fun interface CacheTaskSource {
    fun load(): Task<*>
}

/** Remote Config's realtime auto-fetch coordinator: the sources a round uses and its scheduler. */
class TaskCoordinator(
    @JvmField val fetchSource: FetchTaskSource,
    @JvmField val cacheSource: CacheTaskSource,
    @JvmField val scheduler: ScheduledExecutorService
)

/**
 * Remote Config's continuation after a fetch-and-load round: a failed fetch or load fails the round;
 * otherwise the fetched result is passed on (the template-version check and the update listeners
 * are Remote Config's, not had here).
 */
class CombinedTaskContinuation(
    @JvmField val coordinator: TaskCoordinator,
    @JvmField val fetchTask: Task<*>,
    @JvmField val cacheTask: Task<*>,
    @JvmField val sequence: Long,
    @JvmField val attempt: Int
) : Continuation<@JvmSuppressWildcards List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<@JvmSuppressWildcards List<Task<*>>>): Task<Any?> {
        // The sequence, the attempt and the coordinator's scheduler are never read here, so a
        // round is never tried again. Remote Config's realtime client schedules another fetch
        // while attempts remain and the fetched template is not yet newer.
        if (!fetchTask.isSuccessful) {
            return Tasks.forException(IllegalStateException("Failed to auto-fetch config update.", fetchTask.exception))
        }
        if (!cacheTask.isSuccessful) {
            return Tasks.forException(IllegalStateException("Failed to get activated config for auto-fetch", cacheTask.exception))
        }
        return Tasks.forResult(fetchTask.result)
    }
}

/** The Firebase Analytics connector's listener: the owner hands events on with [s]. */
fun interface AnalyticsConnectorListener {
    fun s(id: Int, extras: Bundle)
}

/** The Firebase Analytics connector (AnalyticsEventForwarder's owner): its listener [a]. */
class tr5(@JvmField val a: AnalyticsConnectorListener)

/** The Firebase Analytics connector's blocked event names: the SDK's list is not had here, so none. */
object dr5 {
    @JvmField
    val a: Set<String> = emptySet()
}

/** Firebase Sessions' settings-cache collector: each emission of the store becomes the cached value. */
class CachedValueCollector(@JvmField val cache: AtomicReference<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        cache.set(value)
    }
}
