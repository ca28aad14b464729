// Stand-ins for OkHttp's internal disk cache (okhttp3.internal.cache.DiskLruCache, its Entry,
// FileSystem and FaultHidingSink) and Crashlytics' KeysMap, which the decompiler merged into the
// first-commit CacheEditor. OkHttp is not a dependency here; okio is. Only the members the app
// calls. Editors are held as Any so this file names no app class.
package unnamed

import java.io.File
import java.io.IOException
import okio.Sink
import okio.sink

/** okhttp3.internal.io.FileSystem stand-in: opens a sink on a file. */
open class CacheFileSystem {
    @Throws(java.io.FileNotFoundException::class)
    open fun sink(file: File): Sink = file.sink()
}

/** okhttp3.internal.cache.DiskLruCache.Entry stand-in. */
class DiskLruEntry(@JvmField val key: String, directory: File) {
    @JvmField var readable: Boolean = false
    @JvmField var zombie: Boolean = false
    @JvmField var currentEditor: Any? = null
    /**
     * Always two dirty files, key.0.tmp and key.1.tmp, and no clean ones, whatever the cache
     * holds; OkHttp makes one dirty and one clean file for each value of the cache.
     */
    @JvmField val dirtyFiles: List<File> = listOf(File(directory, "$key.0.tmp"), File(directory, "$key.1.tmp"))
}

/** okhttp3.internal.cache.DiskLruCache stand-in: just enough for an editor to finish its edit. */
class DiskLruCache(@JvmField val fileSystem: CacheFileSystem = CacheFileSystem()) {
    @JvmField var civilizedFileSystem: Boolean = true

    /** Ends the edit of [editor]'s entry; a failed edit drops the dirty files. */
    @Synchronized
    fun completeEdit(editor: Any, success: Boolean) {
        // The stand-in keeps no journal; the entry simply stops being edited.
    }

    // The state the cache's cleanup task (CleanupTask kind 0) checks and updates.
    @JvmField var initialized: Boolean = false
    @JvmField var closed: Boolean = false
    @JvmField var trimFailed: Boolean = false
    @JvmField var rebuildFailed: Boolean = false
    @JvmField var redundantOpCount: Int = 0
    @JvmField var journalWriter: okio.BufferedSink? = null

    /** Evicts entries until the cache fits its size; the stand-in stores no entries, so none are over. */
    fun trimToSize() {
    }

    /** OkHttp rebuilds the journal once 2000 redundant operations have piled up. */
    fun rebuildRequired(): Boolean = redundantOpCount >= 2000

    /** Writes a fresh journal; the stand-in keeps none, so its writer is a fresh discarding one. */
    @Synchronized
    fun rebuildJournal() {
        // OkHttp writes the whole journal to a temporary file and swaps it in; this only swaps the
        // writer, so no journal file is written.
        journalWriter?.close()
        journalWriter = DiscardingJournal.open()
    }
}

/** okhttp3.internal.cache.FaultHidingSink: swallows write errors after reporting the first one. */
class ForwardingSource(delegate: Sink, private val onException: (IOException) -> Any?) : okio.ForwardingSink(delegate) {
    private var hasErrors = false

    override fun write(source: okio.Buffer, byteCount: Long) {
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasErrors) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}

/** Crashlytics' KeysMap stand-in: a bounded key/value map, here the entry length limit only. */
class Buffer(@JvmField val maxEntryLength: Int) {
    @JvmField val keys: MutableMap<String, String> = HashMap()
}
