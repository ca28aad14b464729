// Stand-ins for renamed library internals that MultiActionThunk's library cases act on (an ad
// source, WorkManager's constraint trackers and network-constraint registry, OkHttp's HTTP/2
// connection, stream and settings, kotlinx-serialization's descriptor checks...): not had under these
// names (OkHttp is not in the build). Only the members the cases call; nothing in the app builds them.
package unnamed

import android.net.ConnectivityManager
import java.io.IOException
import java.util.UUID

/** A source of the ad it holds now: the ad unit's id with the ad, or null without one. */
interface AdSource {
    fun currentAd(): Pair<String, Any?>?
}

/** Names the ad manager a requester asked. */
interface AdKeyProvider {
    fun key(): String
}

/** WorkManager's constraint controller: the tracker it listens to. */
class TrackerOwner(@JvmField val tracker: ListenerTracker)

interface TrackerListener

/** WorkManager's constraint tracker: its listeners, and the tracking it stops once none is left. */
abstract class ListenerTracker {
    @JvmField val lock = Any()
    @JvmField val listeners = LinkedHashSet<TrackerListener>()

    abstract fun stopTracking()
}

/** Runs an action as a Runnable (a transaction's body). */
class TaskWrapper(@JvmField val action: () -> Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        action()
    }
}

/** WorkManager's per-id step: kind 12 cancels the work with that id (CancelWorkRunnable.forId). */
class PairAction(@JvmField val kind: Int, @JvmField val workManager: androidx.work.impl.WorkManagerImpl, @JvmField val id: UUID) : () -> Any? {
    override fun invoke(): Any? {
        androidx.work.impl.utils.CancelWorkRunnable.forId(id, workManager).run()
        return Unit
    }
}

/** kotlinx-serialization's enum serializer: the enum's constants. */
class EnumValuesSerializer(@JvmField val values: Array<out Enum<*>>)

/** OkHttp's HTTP/2 error codes (those the cases send). */
enum class H2ErrorCode { PROTOCOL_ERROR }

/** OkHttp's HTTP/2 settings: which of ten settings are set (mask) and their values. */
class H2Settings {
    @JvmField var mask = 0
    @JvmField val values = IntArray(10)

    fun set(id: Int, value: Int): H2Settings {
        if (id < 0 || id >= values.size) return this
        mask = mask or (1 shl id)
        values[id] = value
        return this
    }

    /** Setting 7, or HTTP/2's default window of 65535 when it is not set. */
    fun initialWindowSize(): Int = if (mask and (1 shl 7) != 0) values[7] else 65535
}

/** OkHttp's HTTP/2 stream: the bytes it may still send, and its close with an error code. */
abstract class H2Stream {
    @JvmField var sendWindow = 0L

    @Throws(IOException::class)
    abstract fun close(code: H2ErrorCode, cause: IOException?)
}

/** OkHttp's HTTP/2 connection: its streams, the peer's settings, its writer and its listener. */
abstract class H2Connection(
    @JvmField val connectionName: String,
    @JvmField val listener: Listener,
    @JvmField val writer: Writer,
    @JvmField val taskQueue: Any?
) {
    @JvmField var peerSettings = H2Settings()
    @JvmField val streams = LinkedHashMap<Int, H2Stream>()

    abstract fun close(connectionCode: H2ErrorCode, streamCode: H2ErrorCode, cause: IOException?)

    interface Listener {
        @Throws(IOException::class)
        fun onStream(stream: H2Stream)

        fun onSettings(connection: H2Connection, settings: H2Settings)
    }

    interface Writer {
        @Throws(IOException::class)
        fun applySettings(settings: H2Settings)
    }
}

/** The reader side of a connection that applies settings frames. */
class SettingsReader(@JvmField val connection: H2Connection)

/** OkHttp's platform log. */
class PlatformLogger {
    fun log(message: String, level: Int, t: Throwable?) {
        android.util.Log.println(if (level >= 5) android.util.Log.WARN else android.util.Log.INFO, "OkHttp", message + (t?.let { ": $it" } ?: ""))
    }

    companion object {
        @JvmField val instance = PlatformLogger()
    }
}

/** OkHttp's task runner: runs a named task (here at once, on the caller's thread). */
object TaskQueues {
    @JvmStatic
    fun execute(queue: Any?, name: String, task: () -> Any?) {
        task()
    }
}

/** The callback a network monitor registers for network changes. */
abstract class NetworkChangeCallback : ConnectivityManager.NetworkCallback()

/** kotlinx-serialization's SerialDescriptor, in the call forms the case uses. */
interface ElementDescriptor {
    fun elementsCount(): Int
    fun elementAnnotations(index: Int): Iterable<*>
    fun kind(): String
    fun elementName(index: Int): String
}

/** kotlinx-serialization's check that a Json configuration suits a descriptor. */
object JsonDescriptorChecks {
    @JvmStatic
    fun validate(json: kotlinx.serialization.json.Json, descriptor: ElementDescriptor) {}
}

/** kotlinx-serialization's JSON error text: with an offset, where the bad token was. */
object JsonErrors {
    /**
     * Ignores path, input and hint, which kotlinx-serialization adds to its message as the JSON
     * path and an excerpt of the input.
     */
    @JvmStatic
    fun formatMessage(offset: Int, message: String, path: String?, input: CharSequence?, hint: String?): String =
        if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message
}

object MapLookups {
    @JvmStatic
    fun valueOf(key: String, map: Map<String, *>): Any? = map.getValue(key)
}

interface CollectionListener

/** A registry of listeners (Firebase's listener registration). */
class ListenerCollection {
    @JvmField val listeners = LinkedHashSet<CollectionListener>()
}

object BuilderKinds {
    const val DEFAULT = "CLASS"
}

/** Describes a class's elements into a descriptor builder. */
interface SerializerContext {
    fun describe(builder: DescriptorBuilder)
}

class DescriptorBuilderAction(@JvmField val context: SerializerContext, @JvmField val kind: Int) : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) = context.describe(builder)
}

/** A listener of WorkManager's shared network callback. */
interface NetworkConstraintListener

/** WorkManager's shared network callback and the listeners on it. */
object NetworkRequestConstraints {
    @JvmField val lock = Any()
    @JvmField val callbacks = LinkedHashSet<NetworkConstraintListener>()
    @JvmField var networkCallback: ConnectivityManager.NetworkCallback? = null
    @JvmField var connectivityManager: ConnectivityManager? = null
    @JvmField var registered = false

    @JvmField val sharedCallback = object : ConnectivityManager.NetworkCallback() {}
}

object ConstraintTags {
    const val TAG = "WM-NetworkRequestConstraintController"
}

/** The enum kind, next to DescriptorKinds' other kinds (kotlinx SerialKind.ENUM). */
val DescriptorKinds.ENUM: String get() = "ENUM"

/** DescriptorBuilders.buildDescriptor in the form MultiActionThunk calls (its type parameters describe nothing here). */
fun DescriptorBuilders.build(
    serialName: String,
    kind: String,
    typeParameters: Array<ElementDescriptor>,
    builderAction: (DescriptorBuilder) -> Unit
): Descriptor = buildDescriptor(serialName, kind, emptyArray(), builderAction)
