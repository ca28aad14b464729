// Stand-ins for library internals that the decompiler merged into DispatchingThunk's kinds: Room's
// lazy open helper (LazyOpenHelper, DatabaseOpenHelper), OkHttp's HTTP/2 ping (ConnectionSession,
// StreamErrorCode), okio's classpath resource file system and its zip reader (ClasspathFileSystem,
// BufferedInput, ZipSupport & co.), the credential-provider availability check, window-extensions
// probing, lifecycle hooks and a few collection helpers. Only the members those kinds use; where a
// real library does the work (okio, SQLiteOpenHelper, Lifecycle) they hand it on.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.Source
import okio.buffer

object ArrayWrappers {
    @JvmStatic
    fun wrap(array: Array<Any?>): List<Any?> = array.asList()
}

class CounterState {
    var current: Any? = null
}

/** Whether a credential provider can serve: none, the API 31+ framework one, or the legacy one. */
class AvailabilityCheck(val provider: Any?, val context: Context)

object LogManager {
    const val UNAVAILABLE = 0
    const val LEGACY = 1
    const val AVAILABLE = 2

    /** WorkManager's logger: the one instance, its tags and debug lines. */
    @JvmStatic
    fun get(): LogManager = this

    /**
     * WorkManager keeps at most the first 20 characters of the name after the WM- prefix; here the
     * whole name is kept, so a 30-character name gives a 33-character tag.
     */
    @JvmStatic
    fun makeTag(name: String): String = "WM-" + name

    fun debug(tag: String, message: String) {
        // Always logged; WorkManager's logger drops debug lines unless its minimum level is DEBUG
        // or lower, and that level defaults to INFO.
        android.util.Log.d(tag, message)
    }
}

object Api31Availability {
    @JvmStatic
    fun check(context: Context): Int = LogManager.AVAILABLE
}

class LatchHolder(val latch: CountDownLatch)

/** Room's open helper settings, opened on first use. */
class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
    val writeAheadLoggingEnabled: Boolean
)

/** The framework helper behind LazyOpenHelper; it hands create, upgrade and open to the callback. */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    val dbRef: Completer,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {
    /**
     * Leaves db untouched; Room's framework open helper hands it, wrapped, to callback.onCreate,
     * which builds the schema.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** An HTTP/2 connection as far as its keep-alive ping goes. */
abstract class ConnectionSession {
    interface Writer {
        @Throws(IOException::class)
        fun ping(ack: Boolean, payload1: Int, payload2: Int)
    }

    abstract val writer: Writer

    abstract fun failConnection(connectionCode: StreamErrorCode, streamCode: StreamErrorCode, e: IOException?)
}

enum class StreamErrorCode { NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL }

class Section(val items: List<Any?>)

class SectionedData(val sections: List<Section>)

object CollectionUtils {
    @JvmStatic
    fun appendAll(items: Iterable<Any?>, into: MutableCollection<Any?>) {
        into.addAll(items)
    }

    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

class StateWatcher(val state: State) {
    interface State {
        fun isStarted(): Boolean
        fun isFinished(): Boolean
    }
}

fun interface ItemsSource {
    fun items(): List<Any?>
}

/** A list read from its source each time it is asked for. */
class ItemsProvider(val source: ItemsSource) {
    fun get(): List<Any?> = source.items()
}

class PendingInvocation(val target: Target, val argument: Any?) {
    fun interface Target {
        fun invokeWith(argument: Any?): Any?
    }
}

/** Lists the class loader's resource roots: its directories and the jars on its path. */
class ClasspathFileSystem(val classLoader: ClassLoader, val systemFileSystem: FileSystem = FileSystem.SYSTEM) {
    companion object {
        @JvmField
        val ROOT: Path = "/".toPath()
    }
}

object FsPaths {
    @JvmStatic
    fun fromFile(file: File): Path = file.toOkioPath()
}

/** A buffered little-endian reader over an okio source. */
class BufferedInput(source: Source) : Closeable {
    private val buffered = source.buffer()

    fun readIntLe(): Int = buffered.readIntLe()

    fun readShortLe(): Short = buffered.readShortLe()

    fun readLongLe(): Long = buffered.readLongLe()

    fun skip(byteCount: Long) = buffered.skip(byteCount)

    fun readUtf8(byteCount: Long): String = buffered.readUtf8(byteCount)

    override fun close() = buffered.close()
}

class CentralDirectoryEnd(val entryCount: Long, val centralDirectoryOffset: Long, val commentByteCount: Int)

class ZipItem(val canonicalPath: Path, val offset: Long, val size: Long, val compressedSize: Long, val isDirectory: Boolean)

object ZipSupport {
    /** Reads one central directory file header. */
    @JvmStatic
    fun readEntry(input: BufferedInput): ZipItem {
        val signature = input.readIntLe()
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + toHexString(33639248) + " but was " + toHexString(signature))
        }
        // okio reads the version, the general-purpose flags and the compression method here and
        // refuses an encrypted entry; these bytes are skipped unread.
        input.skip(4L)
        input.skip(2L)
        input.skip(2L)
        input.skip(4L)
        input.skip(4L)
        val compressedSize = input.readIntLe().toLong() and 0xffffffffL
        val size = input.readIntLe().toLong() and 0xffffffffL
        val nameSize = input.readShortLe().toInt() and 0xffff
        val extraSize = input.readShortLe().toInt() and 0xffff
        val commentSize = input.readShortLe().toInt() and 0xffff
        input.skip(8L)
        val offset = input.readIntLe().toLong() and 0xffffffffL
        val name = input.readUtf8(nameSize.toLong())
        // okio parses the extra field for zip64 sizes and offset and for timestamps; it is skipped
        // here, so those values stay as the 32-bit fields gave them.
        input.skip(extraSize.toLong())
        input.skip(commentSize.toLong())
        return ZipItem(ClasspathFileSystem.ROOT.resolve(name), offset, size, compressedSize, name.endsWith("/"))
    }

    @JvmStatic
    fun buildIndex(entries: List<ZipItem>): Map<Path, ZipItem> = entries.associateBy { it.canonicalPath }

    @JvmStatic
    fun toHexString(value: Int): String = "0x" + Integer.toHexString(value)
}

object ResourcePaths {
    /** Class files are code, not resources, so they are left out of the index. */
    @JvmStatic
    fun isKept(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}

/** A jar opened as a read-only tree of its entries. */
class ZipArchiveFileSystem(val zipPath: Path, val fileSystem: FileSystem, val entries: Map<Path, ZipItem>)

class WindowExtensionsProbe(val classLoader: ClassLoader)

/** Something that keeps a value store, read through OwnerLookup. */
class StoreOwner(val store: Any?)

object OwnerLookup {
    @JvmStatic
    fun lookup(owner: StoreOwner): Any? = owner.store
}

interface LifecycleHost : LifecycleOwner

/** A lifecycle hook a host installs on itself; kind 0 stops observing once the host is destroyed. */
class LifecycleCallback(val host: LifecycleHost, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
