// Stand-ins for the library internals whose suspend bodies the decompiler merged into
// MultiTaskContinuation: Firebase Sessions' remote settings (case 2) and its foreground update
// (case 4), which no Firebase backend serves here; kotlinx's channel consumption (case 5) and flow
// collection (case 6); Room's TransactionElement (case 3); and the receiver of case 11. Only the members those
// bodies call; the work is done locally.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Case 2: Firebase Sessions' remote settings; defaultTimeout is the cache duration, in seconds, used when none was fetched. */
class SessionsRemoteSettings(@JvmField val configFetcher: SessionsSettingsCache) {
    companion object {
        const val defaultTimeout: Int = 24 * 60 * 60
    }
}

/** Case 2: the settings cache; keeps the last fetched values. */
class SessionsSettingsCache {
    @JvmField
    val cachedConfig = AtomicReference<SessionConfigData?>()

    /**
     * Keeps the config only in memory, so it is gone when the process ends; Firebase Sessions'
     * settings cache writes its values to DataStore and reads them back on start.
     */
    suspend fun updateConfigValues(config: SessionConfigData) {
        cachedConfig.set(config)
    }
}

/** Case 2: Firebase Sessions' clock. */
object TimeProvider {
    fun now(): SessionTime = SessionTime(System.currentTimeMillis())
}

class SessionTime(@JvmField val timestamp: Long)

/** Case 4: a session's data; copy takes the saved session's id. */
class SessionsSessionData(@JvmField val id: String?) {
    fun copy(saved: SessionsSessionData, error: Any?): SessionsSessionData = SessionsSessionData(saved.id)
}

/** Case 4: where session data is stored; nothing is stored without Firebase, so load gives the id back. */
class SessionsRepository {
    fun load(id: String?): SessionsSessionData = SessionsSessionData(id)
}

/** Case 4: runs the session update task on the caller's coroutine. */
class SessionsDispatcher {
    suspend fun runTask(task: suspend (CoroutineScope) -> Unit) {
        kotlinx.coroutines.coroutineScope { task(this) }
    }
}

/** Case 4: the scope the fallback update is launched on. */
class SessionsCallbackScope(@JvmField val context: CoroutineContext = EmptyCoroutineContext)

enum class RetryReason { FALLBACK }

/** Case 4: the foreground update of Firebase Sessions. */
class ActivityAction(
    @JvmField val dispatcher: SessionsDispatcher,
    @JvmField val repository: SessionsRepository,
    @JvmField val scope: SessionsCallbackScope
) {
    @JvmField
    var state: SessionsSessionData? = null

    @JvmField
    var lastUpdate: RetryReason? = null

    /** A session can fall back only when it has an id. */
    fun check(s: SessionsSessionData): Boolean = s.id != null

    companion object {
        @JvmStatic
        fun update(action: ActivityAction, id: String?, reason: RetryReason) {
            action.state = SessionsSessionData(id)
            action.lastUpdate = reason
        }
    }
}

/** Case 4: the update task the dispatcher runs; it stores the current state again. */
class ActionTask(private val action: ActivityAction, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action.state?.let { ActivityAction.update(action, it.id, RetryReason.FALLBACK) }
    }
}

/** Case 4: hands the reloaded data to the callback scope's state holder. */
class ScopeDataTask(private val callback: SessionsCallbackScope, private val saved: SessionsSessionData, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

/** Case 5: kotlinx's consumeEach invocation: the shared counter, the scope, the element callback and the channel. */
class ChannelForEachInvocation(
    @JvmField val counter: Any?,
    @JvmField val scope: Any?,
    @JvmField val callback: Any?,
    @JvmField val source: Any?
)

/** Case 5: a captured mutable value. */
class ValueHolder(@JvmField var value: Any?)

/** Case 5: the channel elements are taken from. */
interface ElementChannel {
    suspend fun next(): Any?
}

/** Case 11: a source of tags; fetchAll reads them all. */
class TagRepository {
    @JvmField
    var fetched = false

    companion object {
        @JvmStatic
        fun fetchAll(repository: TagRepository) {
            repository.fetched = true
        }
    }
}

/**
 * Case 3: Room's TransactionElement, the coroutine-context element a Room transaction runs under
 * (Kotlin-internal in room-ktx, so not reachable from here): the body looks it up by its Key.
 */
class TransactionElement : kotlin.coroutines.CoroutineContext.Element {
    /**
     * Carries no transaction dispatcher and no reference count, unlike Room's element, so finding
     * it in a context shows only that it was added.
     */
    override val key: kotlin.coroutines.CoroutineContext.Key<TransactionElement> get() = Key

    companion object Key : kotlin.coroutines.CoroutineContext.Key<TransactionElement>
}
