/*
 * One class implements many single-method interfaces, and the kind field picks a behaviour where
 * two exist (crypto lookup, dispatcher creation); the companion holds shared instances of it. The
 * companion also runs a watchdog timeout heap. scheduleTimeout computes each node's due time and
 * inserts it into a 1-based min-heap, and awaitNextTimeout, polled by the watchdog thread, waits
 * on the shared condition until the head is due, then removes it. The remaining helpers build a
 * file-backed config store, default settings and process descriptions. readFrom and writeTo store
 * SessionConfigs as UTF-8 JSON.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.datastore.core.CorruptionException
import com.google.firebase.components.ComponentRegistrar
import java.io.Closeable
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.text.Charsets
import org.json.JSONObject

class SessionConfigDefaults(@JvmField val kind: Int) :
    CloseSuppressor, SampleSource, CryptoEngineProvider, DataSerializer, kotlin.coroutines.f, SettingsParser,
    ComponentCreator, ReadyCheck {

    /**
     * kindFiveA and kindFiveB are separate instances built with the same kind.
     */
    companion object {
        @JvmField
        val kindOne = SessionConfigDefaults(1)
        @JvmField
        val kindThree = SessionConfigDefaults(3)
        @JvmField
        val kindFour = SessionConfigDefaults(4)
        @JvmField
        val kindFiveA = SessionConfigDefaults(5)
        @JvmField
        val kindFiveB = SessionConfigDefaults(5)
        @JvmField
        val kindSix = SessionConfigDefaults(6)
        @JvmField
        val kindSeven = SessionConfigDefaults(7)
        @JvmField
        val kindEight = SessionConfigDefaults(8)
        @JvmField
        val kindNine = SessionConfigDefaults(9)
        @JvmField
        val kindTen = SessionConfigDefaults(10)
        /**
         * All-null SessionConfigs that getDefaultValue returns when the store has no data yet.
         */
        @JvmField
        val defaultValue = SessionConfigs(null, null, null, null, null)
        @JvmField
        val kindEleven = SessionConfigDefaults(11)

        /**
         * The first call creates the idle sentinel and starts a daemon watchdog thread, so the
         * thread never keeps the JVM alive.
         */
        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout) {
            if (WatchdogTimeout.idleSentinel == null) {
                WatchdogTimeout.idleSentinel = WatchdogTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val startNanos = System.nanoTime()
            val timeoutNanos = node.timeoutNanos
            val hasDeadline = node.hasDeadline
            // With both a timeout and a deadline, the earlier one wins. Example: start 1000,
            // timeout 500, deadline at 1200 gives min(500, 200) + 1000 = 1200. A node with neither
            // hits the AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - startNanos) + startNanos
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = startNanos + timeoutNanos
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Slot 0 is unused and the root sits at index 1, so size is also the index of the new
            // last slot. Example: an 8-slot array that reaches size 8 has no index 8, so it is
            // doubled to 16 before siftUp writes there.
            val heap = WatchdogTimeout.queue
            val size = heap.size + 1
            heap.size = size
            val items = heap.items as Array<WatchdogTimeout?>
            // Grow the heap array when it is full
            if (size == items.size) {
                val grown = arrayOfNulls<WatchdogTimeout>(size * 2)
                ArrayUtils.copyInto(items, 0, grown, 0, items.size)
                heap.items = grown
            }
            heap.siftUp(size, node)
            // The new node became the earliest timeout, so wake the watchdog
            if (node.index == 1) {
                WatchdogTimeout.condition.signal()
            }
        }

        /**
         * Returns null whenever the caller should poll again. An empty heap waits up to the idle
         * timeout and returns the sentinel only if it is still empty and the full idle time has
         * passed. A head that is not yet due waits out the remainder, e.g. timeoutAt 5000 at now
         * 4000 waits 1000 ns. A due head is removed, marked state 2 and returned.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): WatchdogTimeout? {
            val heap = WatchdogTimeout.queue
            val waiting = (heap.items as Array<WatchdogTimeout?>)[1]
            if (waiting == null) {
                val start = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if ((heap.items as Array<WatchdogTimeout?>)[1] == null &&
                    System.nanoTime() - start >= WatchdogTimeout.idleTimeoutNanos
                ) WatchdogTimeout.idleSentinel else null
            }
            val now = System.nanoTime()
            val wanted: Long = waiting.timeoutAt - now
            if (wanted > 0L) {
                WatchdogTimeout.condition.await(wanted, TimeUnit.NANOSECONDS)
                return null
            }
            heap.remove(waiting)
            waiting.state = 2
            return waiting
        }

        /**
         * No migrations are supplied (empty list), and the single-process coordinator assumes only
         * this process touches the file.
         */
        @JvmStatic
        fun createRepository(
            serializer: DataSerializer,
            scope: TaskScope,
            produceFile: Function0<*>,
        ): ConfigDataStore {
            val noMigrations = EmptyItems.instance
            val dataStoreFactory = FileDataStorage(serializer, CoordinatorProducers.singleProcess, produceFile)
            val handler = DefaultHandler(8)
            val initTasks = SingleLists.of(SuspendTaskDispatcher(noMigrations, null, 9))
            return ConfigDataStore(dataStoreFactory, initTasks, handler, scope)
        }

        /** Builds the default settings, valid for one hour from now. */
        @JvmStatic
        fun createDefaultConfig(timeSource: TimeSource): AppSettings {
            val sessionLimits = SessionLimits(8, 5)
            val featureFlags = FeatureFlags(true, false, false)
            val expiresAt = System.currentTimeMillis() + 3600000L
            return AppSettings(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Keeps only running processes whose uid matches this app's. A missing ActivityManager or
         * process list gives an empty result. A process with a null name stops the scan and
         * returns null after reporting it.
         */
        @JvmStatic
        fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo>? {
            val callingUid = context.applicationInfo.uid
            val appProcessName = context.applicationInfo.processName
            val am = context.getSystemService("activity") as? ActivityManager
            val list: List<*> = am?.runningAppProcesses ?: EmptyItems.instance
            val processes = ArrayList<ProcessInfo>()
            for (element in list.filterNotNull()) {
                val info = element as ActivityManager.RunningAppProcessInfo
                if (info.uid == callingUid) {
                    val name = info.processName
                    if (name == null) {
                        Errors.nullPointer("Null processName")
                        return null
                    }
                    val builder = ProcessInfoBuilder()
                    builder.processName = name
                    builder.pid = info.pid
                    // Bits 1, 2 and 4 of setFields record that pid, importance and defaultProcess
                    // were set before build runs.
                    val flags = (builder.setFields.toInt() or 1).toByte()
                    builder.importance = info.importance
                    builder.setFields = (flags.toInt() or 2).toByte()
                    // defaultProcess is true only for the process whose name equals the app's main
                    // process name.
                    builder.defaultProcess = name == appProcessName
                    builder.setFields = (builder.setFields.toInt() or 4).toByte()
                    processes.add(builder.build())
                }
            }
            return processes
        }

        @JvmStatic
        fun parseList(fileContentString: String): List<*> {
            // Gson parses with the token's list type; a null parse result makes the non-null cast
            // throw.
            val parsed: Any? = com.google.gson.a().b(fileContentString, ListTypeToken().b)
            return parsed as List<*>
        }
    }

    override fun isReady(): Boolean = true

    override fun suppress(closeable: Closeable, thrown: Throwable?, suppressed: Throwable?) {
        CloseLogging.logger.log(Level.WARNING, "Suppressing exception thrown when closing $closeable", suppressed)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(name: String, provider: Provider?): Any = when (kind) {
        27 -> if (provider == null) KeyFactory.getInstance(name) else KeyFactory.getInstance(name, provider)
        else -> if (provider == null) MessageDigest.getInstance(name) else MessageDigest.getInstance(name, provider)
    }

    // Always reports the end of the stream
    override fun readData(formatHolder: FormatSlot, buffer: SampleBuffer, flags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun maybeThrowError() {
    }

    /**
     * Reports zero samples skipped for any position.
     */
    override fun skipData(positionUs: Long): Int = 0

    /**
     * Kind 3 wraps the background executor and every other kind the blocking one, each taken from
     * the container by qualified key.
     */
    override fun create(container: DependencyContainer): Any {
        return when (kind) {
            3 -> {
                val executor = container.get(QualifiedKey(BackgroundExecutorTag::class.java, Executor::class.java))
                DispatcherFactory.fromExecutor(executor as Executor)
            }
            else -> {
                val executor = container.get(QualifiedKey(BlockingExecutorTag::class.java, Executor::class.java))
                DispatcherFactory.fromExecutor(executor as Executor)
            }
        }
    }

    override fun getDefaultValue(): Any = defaultValue

    override fun parseDefaultConfig(timeSource: TimeSource, source: JSONObject): AppSettings =
        createDefaultConfig(timeSource)

    /**
     * Covers the same five MIME types that isMetadataMimeType accepts, so the two must change
     * together. AIT and EMSG share SimpleMetadataDecoder, told apart by its argument. A null or
     * other type reports an illegal argument and yields null.
     */
    fun createDecoder(format: TrackFormat): MetaDecoder? {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return SimpleMetadataDecoder(0)
                "application/x-icy" -> return IcyMetadataDecoder()
                "application/id3" -> return Id3MetadataDecoder(null)
                "application/x-emsg" -> return SimpleMetadataDecoder(1)
                "application/x-scte35" -> return SpliceMetadataDecoder()
            }
        }
        Failures.illegalArgument(StringHelpers.concat("Attempted to create decoder for unsupported MIME type: ", mimeType))
        return null
    }

    /**
     * Looks for the running process with this pid; the !! throws if getSameUidProcesses returned
     * null. With no match, it builds an entry with importance 0 and all three field bits set. The
     * name comes from Process.myProcessName above API 33, Application.getProcessName from API 28
     * to 33, and is empty below that.
     */
    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = Process.myPid()
        val sameUidProcesses = getSameUidProcesses(context)!!
        var currentProcess: ProcessInfo? = null
        for (p in sameUidProcesses) {
            if ((p as ProcessInfoValue).pid == currentPid) {
                currentProcess = p
                break
            }
        }
        if (currentProcess == null) {
            val currentProcessName = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            val builder = ProcessInfoBuilder()
            builder.processName = currentProcessName
            builder.pid = currentPid
            val flags = (builder.setFields.toInt() or 1).toByte()
            builder.importance = 0
            builder.defaultProcess = false
            builder.setFields = ((flags.toInt() or 2) or 4).toByte()
            return builder.build()
        }
        return currentProcess
    }

    /**
     * Keeps the registrar's order. Each named component is copied with its factory replaced by a
     * WrappedFactory over the original, while unnamed components pass through unchanged.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val newComponents = ArrayList<ComponentSpec>()
        for (component in registrar.components as List<ComponentSpec>) {
            var wrapped = component
            val name = wrapped.name
            if (name != null) {
                val factory = WrappedFactory(3, name, wrapped)
                wrapped = ComponentSpec(
                    name, wrapped.interfaces, wrapped.dependencies, wrapped.instantiation, wrapped.type,
                    factory, wrapped.events
                )
            }
            newComponents.add(wrapped)
        }
        return newComponents
    }

    /**
     * A null MIME type matches none of the five and returns false.
     */
    fun isMetadataMimeType(format: TrackFormat): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType ||
                "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType ||
                "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    /**
     * Any failure, including a stream that is not a FileInputStream or malformed JSON, surfaces as
     * CorruptionException so the data store can treat the file as corrupt.
     */
    @Throws(CorruptionException::class)
    override suspend fun readFrom(source: InputStream): Any {
        try {
            val json = JsonCodec.Default
            val text = StreamBytes.readAll(source as FileInputStream).decodeToString()
            return json.decode(SessionConfigs.serializer() as TypeSerializer, text) as SessionConfigs
        } catch (e: Exception) {
            throw CorruptionException("Cannot parse session configs", e)
        }
    }

    /**
     * The target must be a WrappedOutputStream over a FileOutputStream, or the cast throws
     * ClassCastException. Unlike readFrom, errors here are not converted.
     */
    @Throws(IOException::class)
    override suspend fun writeTo(value: Any?, target: OutputStream) {
        val configs = value as SessionConfigs
        val bytes = JsonCodec.Default.encode(SessionConfigs.serializer() as TypeSerializer, configs)
            .toByteArray(Charsets.UTF_8)
        ((target as WrappedOutputStream).delegate as FileOutputStream).write(bytes)
    }
}
