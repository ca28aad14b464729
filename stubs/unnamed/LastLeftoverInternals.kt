// Renamed library internals not had under these names (WorkManager 2.10's WorkerWrapper launch, DataStore's
// DataStoreImpl, a Play Core Dagger component): only the members WorkerWrapperCoroutine, ControllerSuspendBlock
// and EntryProvider call.
package unnamed

import android.content.Context
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// ---- WorkManager 2.10 WorkerWrapper (its launch coroutine: WorkerWrapperCoroutine) ----

/**
 * WorkerWrapper as its launch coroutine reads it: [h] the work database, [m] the worker's job context,
 * [a] runWorker; the resolution is applied by [resetWorkerStatus] / [setFailed] in the database transaction.
 */
abstract class b25(@JvmField val h: androidx.work.impl.WorkDatabase, @JvmField val m: CoroutineContext) {
    /** Runs the worker and gives its resolution. */
    protected abstract suspend fun runWorker(): Any

    /** Puts the work back to enqueued, keeping the stop reason; true when it is to be rescheduled. */
    abstract fun resetWorkerStatus(reason: Int): Boolean

    /** Marks the work (and its dependents) failed. */
    abstract fun setFailed()

    companion object {
        @JvmStatic
        suspend fun a(wrapper: b25): Any = wrapper.runWorker()
    }
}

/** WorkerWrapper's log tag. */
object d25 {
    @JvmField
    val a: String = androidx.work.Logger.tagWithPrefix("WorkerWrapper")
}

/** Resolution ResetWorkerStatus: the worker was stopped, with this stop reason. */
class x15(@JvmField val reason: Int)

/** Resolution Failed: the work failed or was cancelled. */
class v15

/** The transaction body as a Callable: runs the resolution mapping (kind 24 of its merged class). */
class DispatchOrThrow(private val body: () -> Boolean, @JvmField val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = body()
}

/** Applies a resolution to its WorkerWrapper inside the transaction (kind 9 of its merged class). */
class MapOnCurrentThread(@JvmField val kind: Int, private val resolution: Any, private val wrapper: b25) : () -> Boolean {
    override fun invoke(): Boolean = when (resolution) {
        is x15 -> wrapper.resetWorkerStatus(resolution.reason)
        else -> {
            wrapper.setFailed()
            false
        }
    }
}

// ---- DataStore DataStoreImpl (its suspend-lambda bodies: ControllerSuspendBlock) ----

/**
 * DataStoreImpl as its suspend blocks reach it: [cache] holds the current state, [initGuard] runs the
 * initialization once, [connection] is the inter-process coordinator; the calls taking a continuation return
 * COROUTINE_SUSPENDED when they suspend.
 */
abstract class DataStore {
    /**
     * This stub starts the cache at null, while DataStore's in-memory cache starts in its
     * uninitialized state object, so a check for FinalState is false for both starting values.
     */
    @JvmField
    val cache: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val initGuard: InitGuard = InitGuard { initialize() }

    abstract fun connection(): StoreConnection

    /** Reads the data and runs the init tasks (once, through [initGuard]). */
    protected abstract suspend fun initialize()

    /** Reads the data, stores the state in [cache] and gives it. */
    abstract suspend fun readDataAndUpdateCache(requireLock: Boolean): Any

    /** readAndInitOrPropagateAndThrowFailure: a failed initialization is kept as the cached state, then thrown. */
    fun readAndInitialize(continuation: Continuation<Any?>): Any? = (suspend {
        val preReadVersion = connection().version()
        try {
            initGuard.runIfNeeded()
        } catch (th: Throwable) {
            cache.value = ReadFailure(th, preReadVersion)
            throw th
        }
    }).startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        @JvmStatic
        fun runInitialization(store: DataStore, continuation: Continuation<Any?>): Any? =
            (suspend { store.initGuard.runIfNeeded() }).startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun readState(store: DataStore, requireLock: Boolean, continuation: Continuation<Any?>): Any? =
            (suspend { store.readDataAndUpdateCache(requireLock) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** DataStore's RunOnce: [task] completes once the block has run without failing. */
class InitGuard(private val block: suspend () -> Unit) {
    @JvmField
    val task: Any = SessionHolder(CompletableDeferred())

    private val lock = Mutex()

    suspend fun runIfNeeded() {
        val done = (task as SessionHolder).done
        if (done.isCompleted) return
        lock.withLock {
            if (!done.isCompleted) {
                block()
                done.complete(Unit)
            }
        }
    }
}

/** RunOnce's completion: await suspends until the run has finished. */
class SessionHolder(@JvmField val done: CompletableDeferred<Unit>) {
    fun await(continuation: Continuation<Any?>): Any? =
        (suspend { done.await() }).startCoroutineUninterceptedOrReturn(continuation)
}

/** DataStore's InterProcessCoordinator: the update notifications and the data version. */
interface StoreConnection {
    fun changes(): Flow<Any?>

    suspend fun version(): Int
}

/** A flow buffered to [capacity] (kotlinx Flow.buffer), whose collect takes the caller's continuation. */
class BufferedUpdates(source: Flow<Any?>, capacity: Int) {
    private val flow = source.buffer(capacity)

    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
        (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** On each update notification, reads the data again unless the store has reached its final state. */
class UpdateCollector(private val store: DataStore, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (store.cache.value !is FinalState) {
            store.readDataAndUpdateCache(true)
        }
    }
}

/** DataStore's ReadException state: the read failed at this version. */
class ReadFailure(@JvmField val failure: Throwable, version: Int) : VersionedState(version)

// ---- Play Core's generated Dagger component (EntryProvider) ----

/** The component's context module: the application context the providers share. */
class PreferencesStore(context: Context, marker: Char) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}

/** Provides the shared module's context. */
class PlayContextSupplier(private val store: PreferencesStore) : EntryProviderApi {
    override fun get(): Any? = store.context
}

/** The module binding with no inputs: the background executor the service runs its calls on. */
object PlayContextModule : EntryProviderApi {
    override fun get(): Any? = java.util.concurrent.Executors.newSingleThreadExecutor()
}

/** Builds the Play Core service from the module, its executor binding and the context. */
class PlayServiceFactory(
    private val store: PreferencesStore,
    private val executor: LazyProvider,
    private val context: EntryProviderApi
) : EntryProviderApi {
    override fun get(): Any? = EntrySource(store, executor.get(), context.get())
}

/** The Play Core service the component builds. */
open class EntrySource(@JvmField val store: PreferencesStore, @JvmField val executor: Any?, @JvmField val context: Any?)

/** The manager around a service (or around another manager). */
class EntryHolder(@JvmField val source: EntrySource) : EntrySource(source.store, source.executor, source.context)

/** Dagger's DoubleCheck.provider: builds once, on first get, and keeps it. */
object LazyProviders {
    @JvmStatic
    fun wrap(source: EntryProviderApi): LazyProvider {
        val value = lazy { source.get() }
        return LazyProvider { value.value }
    }
}
