/*
 * Declarations the settings task's cases call, cut down to what those calls need. The flow body
 * and the Room query here yield nothing or null. The job wrapper, the event collection and the
 * constraint-worker run pass straight to kotlinx coroutines and WorkManager. The table flow reruns
 * its query on each invalidation signal.
 */
package unnamed

// Stand-ins for the library internals that SettingsCoroutineTask's merged cases name: Firebase
// sessions (ViewModelHolder, SessionHelper, FlowBlock), androidx.lifecycle's liveData block runner
// (RefCounter, TaskHandle, TaskJob), kotlinx flow internals (SourceFlow, FlowCollectorNoOp),
// the monetization SDK's ad events (EventUtils), DataStore (AudioHolder, StoredPreferences,
// EmptyResult), Room's table-observing flow (VoiceToTextDao, FlowUtils, TableQuery), WorkManager's
// constraint worker call (ConstraintWork) and window embedding's failure report (WindowHolder,
// WindowException, WindowErrorCode). Members are only those the cases call; none of them reaches
// an app class.

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stand-in: Firebase sessions' view-model holder; no session data without Firebase. */
class ViewModelHolder(@JvmField val session: Any?) {
    /** MonetizationLib AdMob client: load wrappers per group id (none without an ad network). */
    @JvmField
    var loaders: Any? = LinkedHashMap<String, Any?>()

    @JvmField
    var listener: Any? = null

    constructor(app: Any?, dependencies: AdDependencies, options: AdOptions) : this(app)

    /** Nothing loads without an ad network. */
    fun isAdLoaded(groupId: String): Boolean = false

    /** Native load results handed to the client after a load (PlacementShowCoroutine); none without an ad network. */
    @JvmField
    val loadResults = ArrayList<Any?>()

    fun register(result: Any?) {
        loadResults.add(result)
    }
}

/** Stand-in: Firebase sessions' session source; emits nothing here. */
class SessionHelper

/** Stand-in: the flow body that reads a session (kind 15); emits nothing without Firebase. */
class FlowBlock(private val session: SessionHelper?, continuation: Any?, private val kind: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {}
}

/** Stand-in: the live-data block runner's count of active observers. */
class RefCounter(@JvmField var count: Int = 0)

/** Stand-in: a running job (kotlinx Job) as the block runner and the deferred case name it. */
interface TaskHandle {
    fun cancel(cause: java.util.concurrent.CancellationException?)
    suspend fun await(): Any?
}

/** Stand-in: a kotlinx Job or Deferred behind TaskHandle. */
class TaskJob(private val job: kotlinx.coroutines.Job) : TaskHandle {
    override fun cancel(cause: java.util.concurrent.CancellationException?) {
        job.cancel(cause as? kotlinx.coroutines.CancellationException)
    }

    override suspend fun await(): Any? =
        if (job is kotlinx.coroutines.Deferred<*>) job.await() else job.join()
}

/** Stand-in: a flow collected only to drive it. */
interface SourceFlow : Flow<Any?>

/** Stand-in: kotlinx's no-op collector. */
object FlowCollectorNoOp : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** Stand-in: the monetization SDK's event collection; collects the events into the collector. */
object EventUtils {
    @JvmStatic
    suspend fun collectEvents(events: Flow<Any?>, collector: FlowCollector<Any?>) {
        events.collect(collector)
    }
}

/** Stand-in: a holder of a preferences DataStore. */
class AudioHolder(@JvmField val dataStore: androidx.datastore.core.DataStore<StoredPreferences>)

/** Stand-in: DataStore's Preferences as the case reads them (asMap). */
typealias StoredPreferences = androidx.datastore.preferences.core.Preferences

/** Stand-in: the empty answer when no preferences were stored. */
@JvmField
val EmptyResult: Map<Any?, Any?> = emptyMap()

/** Stand-in: a Room DAO of the voice_to_text table, holding its database. */
class VoiceToTextDao(@JvmField val database: androidx.room.RoomDatabase)

/** Stand-in: Room's query run each time an observed table changes (kind 10: nothing to read). */
class TableQuery(private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

/** Stand-in: Room's createFlow: runs query now and each time one of tables changes. */
object FlowUtils {
    @JvmStatic
    fun observeTables(database: androidx.room.RoomDatabase, tables: Array<String>, query: suspend () -> Any?): Flow<Any?> =
        kotlinx.coroutines.flow.callbackFlow {
            val observer = object : androidx.room.InvalidationTracker.Observer(tables) {
                override fun onInvalidated(tables: Set<String>) {
                    trySend(Unit)
                }
            }
            database.invalidationTracker.addObserver(observer)
            trySend(Unit)
            awaitClose { database.invalidationTracker.removeObserver(observer) }
        }.let { changes ->
            kotlinx.coroutines.flow.flow { changes.collect { emit(query()) } }
        }
}

/** Stand-in: WorkManager's ConstraintTrackingWorker run, as the case calls it. */
object ConstraintWork {
    @JvmStatic
    suspend fun e(worker: androidx.work.impl.workers.ConstraintTrackingWorker): Any? =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { worker.startWork().get() }
}

/** Stand-in: window embedding's error codes. */
enum class WindowErrorCode { APP_NOT_FOREGROUND }

/** Stand-in: window embedding's failure. */
class WindowException(@JvmField val code: WindowErrorCode, message: String, cause: Throwable?) : Exception(message, cause)

/** Stand-in: the holder told that the platform window could not be used. */
open class WindowHolder {
    open fun onFailure(error: WindowException) {}
}

/** Stand-in: the tag repository's load, as case 23 calls it (its fetchAll). */
fun TagRepository.loadTags() {
    TagRepository.fetchAll(this)
}
