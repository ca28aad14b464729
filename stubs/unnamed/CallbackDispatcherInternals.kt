// Stand-ins for library and ad-SDK internals that the decompiler merged into CallbackDispatcher and
// CallbackDispatcher2: Room 2.7's generated DAO write adapters over a SQLite driver connection
// (DatabaseConnection, ChangeTracker, the *Dao / *Entity pairs), OkHttp's disk cache, kotlinx's
// collection and XML-ish parser helpers, Firebase sessions' corrupt-data fallback, the monetization
// library's ad dependencies, configs and init state, a Ktor-like client builder. Only the members
// those dispatchers call; the ad ones hold no network and take the no-fill path.
package unnamed

import android.os.Handler
import androidx.fragment.app.Fragment
import kotlinx.coroutines.cancel

/** A prepared statement of a SQLite driver connection, stepped one row at a time. */
interface DatabaseStatement : AutoCloseable {
    fun step(): Boolean
    fun execute() {
        step()
    }
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun isNull(index: Int): Boolean
    fun bindLong(index: Int, value: Long)
    fun bindNumber(index: Int, value: Long) = bindLong(index, value)
    fun bindText(index: Int, value: String)
    fun bindString(index: Int, value: String) = bindText(index, value)
    fun bindBytes(index: Int, value: ByteArray)
    fun bindNull(index: Int)

    /** Declared without a checked exception, so Java callers close it in a finally block. */
    override fun close()

    /** The text and blob columns under the names WorkDatabaseQuery reads them by. */
    fun getString(index: Int): String = getText(index)
    fun getBlob(index: Int): ByteArray
}

/** A connection of a SQLite driver: statements are prepared on it. */
interface DatabaseConnection {
    fun prepare(sql: String): Statement

    /** The prepared statement under the name DispatchFunction1 uses, with its spellings. */
    interface Statement : DatabaseStatement {
        fun bindBlob(index: Int, value: ByteArray) = bindBytes(index, value)
        fun bindNumber(index: Int, value: Int) = bindLong(index, value.toLong())

        /** Declared without a checked exception, so Java callers close it in a finally block. */
        override fun close()
    }
}

/**
 * Reads how many rows a connection's last statement changed, and makes, checks and cancels the
 * coroutine scopes the app's helpers launch on (kotlinx's CoroutineScope(), isActive, cancel).
 */
object ChangeTracker {
    @JvmStatic
    fun totalChangedRows(db: DatabaseConnection): Int =
        db.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }

    @JvmStatic
    fun getTotalChangedRows(db: DatabaseConnection): Int = totalChangedRows(db)

    @JvmStatic
    fun countChanges(db: DatabaseConnection): Int = totalChangedRows(db)

    @JvmStatic
    fun getChangeCount(db: DatabaseConnection): Int = totalChangedRows(db)

    @JvmStatic
    @JvmOverloads
    fun createScope(context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun create(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = createScope(context)

    @JvmStatic
    fun isActive(scope: kotlinx.coroutines.CoroutineScope): Boolean =
        scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true

    @JvmStatic
    fun cancelScope(scope: kotlinx.coroutines.CoroutineScope, cause: java.util.concurrent.CancellationException?) {
        scope.cancel(cause)
    }
}

/** Binds an entity's columns to an insert statement. */
fun interface EntityBinder {
    fun bind(statement: DatabaseStatement, entity: Any?)
}

/** Deletes or updates an entity through a connection. */
fun interface EntityWriteAdapter {
    fun handle(db: DatabaseConnection, entity: Any?)
}

/** The bookmarks DAO as far as its generated insert goes. */
class InputController2(val insertionAdapter: EntityBinder)

class EntryEntity

class EntryDao(val adapter: EntityWriteAdapter)

class RecordEntity

class RecordDao(val adapter: EntityWriteAdapter)

class RecordingItemDao(val adapter: EntityWriteAdapter)

/** OkHttp's journaled disk cache: edits are abandoned under its lock after a write failure. */
class JournaledDiskCache {
    interface Editor {
        fun abandon()
    }
}

/** A value completed once by a callback; kind tells the waiting sites apart. */
class Completer(val kind: Int) {
    @Volatile
    var value: Any? = null
        private set

    fun complete(result: Any?) {
        value = result
    }

    /** Already completed with value (ExoPlayer's ErrorStateDrmSession: the session error). */
    constructor(value: Any?, kind: Int) : this(kind) {
        this.value = value
    }
}

/** Completes a completer with a list result. */
class ResultListProcessor {
    companion object {
        @JvmStatic
        fun onListResult(completer: Completer, processor: ResultListProcessor, list: List<*>): Any? {
            completer.complete(list)
            return Unit
        }
    }
}

/** A dispatcher that posts resumptions to a handler; cancellation removes the pending one. */
class MainHandlerDispatcher(val handler: Handler)

class ResumeRunnable(val block: () -> Unit) : Runnable {
    override fun run() = block()
}

/** A continuation's value receiver. */
interface ValueReceiver

class DeliveredValue(val value: Any?)

/** A receiver that hands the delivered value on. */
class ValueChannel(val onValue: (DeliveredValue?) -> Unit) : ValueReceiver {
    fun deliver(value: DeliveredValue?) = onValue(value)
}

/** A fragment that reports a message back to its callback. */
open class ResultFragment : Fragment()

// CallbackDispatcher2's library cases.

abstract class CollectionBase

class ParsedElement(val name: String)

abstract class ElementHandler {
    val tagStack = ArrayList<String>()

    abstract fun handleElement(element: ParsedElement, tag: String)
}

/** Remote config values read by key. */
class ConfigStore(private val values: Map<String, String>) {
    fun getString(key: String): String = values[key] ?: ""
}

class ConfigHolder(val value: Any?)

/** A banner's dependency on the remote config: whether a placement is switched off there. */
class BannerAdDependency(val config: ConfigHolder) {
    fun hasKey(key: String): Boolean = (config.value as? ConfigStore)?.getString(key)?.isNotEmpty() == true
    /** ServiceProviderFactory id 13 builds it on the preference store (no remote config: hasKey stays false). */
    constructor(preferenceStore: PreferenceStore) : this(ConfigHolder(preferenceStore))

    /**
     * Whether the library may load ads (NativeLoadManager); its init switches it on once an ad
     * network is ready, and none is linked here, so it stays off.
     */
    @JvmField
    var monetizationEnabled: () -> Boolean = { false }
}

class CacheStore {
    var hasWriteErrors = false
}

/** Firebase sessions' stored data: the session and its two optional reports. */
class SessionData(val session: Any?, val coldStart: Any?, val settings: Any?)

class SessionStoreHandler(val sessionFactory: Factory) {
    fun interface Factory {
        fun create(previous: Any?): Any?
    }
}

/** An ad unit's configuration, as analytics bundles read it. */
class AdConfig(val adType: String)

fun interface PositionResolver {
    fun resolve(position: Int?): Any?
}

/** An ad request's outcome; without a network it is always a no-fill. */
class AdResult(val loaded: Boolean) {
    /** A loaded ad of a group: its unit and the ad itself. */
    constructor(adUnit: AdUnit, ad: Any?) : this(true)
}

class InterstitialAdDependency(val listener: Listener) {
    fun interface Listener {
        fun onResult(result: AdResult)
    }

    /** The ad client's holder, which tells whether an ad group has an ad loaded (NativeLoadManager). */
    @JvmField
    var componentHolder: ComponentHolder2? = null

    constructor(listener: Listener, componentHolder: ComponentHolder2) : this(listener) {
        this.componentHolder = componentHolder
    }
}

/** Analytics events the monetization wrapper tracks. */
enum class TrackedEvent { DEFAULT }

object EventTracker {
    @JvmStatic
    fun track(event: TrackedEvent) {
        android.util.Log.d("EventTracker", "track: " + event)
    }
}

/** A job completed from a callback; it also keeps the child job it waits on. */
class JobHolder {
    @Volatile
    var completed = false
        private set
    var result: Any? = null
        private set

    @Volatile
    @JvmField
    var job: Any? = null

    fun complete(value: Any?) {
        result = value
        completed = true
    }

    fun setJob(value: Any?) {
        job = value
    }

    companion object {
        @JvmField
        val jobUpdater: java.util.concurrent.atomic.AtomicReferenceFieldUpdater<JobHolder, Any?> =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(JobHolder::class.java, Any::class.java, "job")
    }
}

fun interface JobCallback {
    fun onDone(holder: JobHolder)
}

class ListProcessor {
    companion object {
        @JvmStatic
        fun process(processor: ListProcessor, list: List<*>): Any? = list.size
    }
}

class ClientConfig

class ClientBuilder {
    var config: ClientConfig? = null
}

// CallbackDispatcher's monetization cases.

/** The monetization library's init state. */
sealed class InitState {
    // MonetizationLifecycleCallbacks keeps its own once-only flag under this name: InitState()
    // there is a holder of that flag, not one of the states.
    companion object {
        operator fun invoke(): InitFlag = InitFlag()
    }
}

/** A once-only "initialized" flag (MonetizationLifecycleCallbacks' initState). */
class InitFlag {
    var initialized: java.util.concurrent.atomic.AtomicBoolean = java.util.concurrent.atomic.AtomicBoolean(false)
}

object InitSuccess : InitState()

object InitFailed : InitState()

/** Starts the monetization library once; no ad network is linked, so nothing more runs. */
class MonetizationHandler {
    var initState: InitState? = null
}

/** The placement being shown now: its model and key. */
class ActivePlacement(val model: Any?, val placementKey: String)

fun interface PlacementErrorHandler {
    fun invoke(error: Exception, placement: ActivePlacement)
}
