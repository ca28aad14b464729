// Stand-ins for Room 2.7 and WorkManager 2.10 internals that the decompiler merged into the app's
// kind-switch RecordingTaskCoroutine: Room's invalidation tracker syncing its table triggers over a
// driver connection (kind 4: DbConnection, TriggerTracker, ObservedTableStates, TableSyncOp,
// TransactionMode, SyncTriggersBlock), WorkManager's constraint tracking (kind 7:
// ConstraintsListener, ConstraintsCollector, ConstraintsTracker.track) and its coroutine worker
// start (default kind: BackgroundWorker, WorkRunner, WorkTaskExecutor, MainThreadExecutor,
// ForegroundHandler, ForegroundSetupTask, WorkLogger, CoroutineJob). The app uses Room 2.6 and
// WorkManager 2.9, which keep these inside themselves, so nothing in the app reaches them; they
// hold only the members RecordingTaskCoroutine calls.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext

/** Room's SQLiteTransactionType: how a transaction takes its lock. */
enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** What a table's trigger needs after a sync: nothing, creating, or dropping. */
enum class TableSyncOp { NO_OP, ADD, REMOVE }

/** Room's pooled driver connection, as the trigger sync uses it. */
interface DbConnection {
    suspend fun isInTransaction(): Boolean

    suspend fun <R> runTransaction(mode: TransactionMode, block: suspend (Any?) -> R): R
}

/** The invalidation tracker's per-table observer counts and trigger states, with their locks. */
class ObservedTableStates(tableCount: Int) {
    @JvmField val syncLock = ReentrantLock()
    @JvmField val stateLock = ReentrantLock()
    @JvmField var isSyncing = false
    @JvmField var needsSync = false
    @JvmField val observerCounts = LongArray(tableCount)
    @JvmField val observedStates = BooleanArray(tableCount)
}

/** Room's TriggerBasedInvalidationTracker: owns the observed table states. */
class TriggerTracker(@JvmField val observedTables: ObservedTableStates)

/** Creates or drops each table's triggers inside the transaction (Room's syncTriggers step). */
class SyncTriggersBlock(
    private val ops: Array<TableSyncOp>,
    private val tracker: TriggerTracker,
    private val connection: DbConnection,
    continuation: Any?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(transactor: Any?) {
        // No triggers exist on the stand-in connection, so there is nothing to create or drop.
    }
}

/** WorkManager's OnConstraintsStateChangedListener. */
interface ConstraintsListener

/** Hands each constraints state of a work spec to its listener; the stand-in flow emits none. */
class ConstraintsCollector(
    private val kind: Int,
    private val listener: ConstraintsListener,
    private val spec: WorkSpecRecord
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** WorkConstraintsTracker.track: the constraints states of a work spec; none without WorkManager's internals. */
fun ConstraintsTracker.track(spec: WorkSpecRecord): Flow<Any?> = emptyFlow()

/** Whether the work spec asks for expedited running; stand-in specs never do. */
val WorkSpecRecord.expedited: Boolean get() = false

/** The worker class a work spec names; the stand-in spec only has its id. */
val WorkSpecRecord.workerClassName: String get() = id

/** ListenableWorker: starts its work and answers with a future result. */
abstract class BackgroundWorker {
    abstract fun startWork(): Future<*>
}

/** Runs on the main thread (WorkManager's main-thread executor). */
class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** WorkManager's TaskExecutor: its main-thread executor. */
class WorkTaskExecutor(@JvmField val mainExecutor: Executor = MainThreadExecutor())

/** WorkerWrapper: the spec, context and executors of one work run. */
class WorkRunner(
    @JvmField val workSpec: WorkSpecRecord,
    @JvmField val context: Context,
    @JvmField val taskExecutor: WorkTaskExecutor
)

/** WorkManager's ForegroundUpdater. */
interface ForegroundHandler

/** Sets an expedited worker's foreground info before it starts; stand-in specs are never expedited. */
class ForegroundSetupTask(
    private val worker: BackgroundWorker,
    private val spec: WorkSpecRecord,
    private val foregroundHandler: ForegroundHandler,
    private val context: Context,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** WorkManager's Logger. */
class WorkLogger private constructor() {
    /**
     * This logs every message, while WorkManager's Logger drops messages below its minimum level,
     * which is Log.INFO unless configured otherwise.
     */
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = instance
    }
}

/** WorkerWrapper's coroutine side: its log tag and the wait for a started worker's result. */
object CoroutineJob {
    const val TAG = "WM-WorkerWrapper"

    /** Waits off the main thread for the worker's future and returns its result. */
    @JvmStatic
    suspend fun awaitResult(future: Future<*>, worker: BackgroundWorker): Any? =
        withContext(Dispatchers.IO) { future.get() }
}
