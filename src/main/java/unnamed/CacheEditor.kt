/*
 * One class serves three roles, chosen by the constructor: an editor of a DiskLruCache entry, a
 * holder around a SaveDialogBinding, and a wrapper around a Spatializer. The fields are typed Any
 * and cast inside each method, so a method only works on an instance built by the matching
 * constructor; abort on a Spatializer-built instance, for example, throws ClassCastException. The
 * disk-cache methods lock on the cache and check closed before doing anything, so each editor
 * completes its edit at most once.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import okio.Sink as Source
import okio.Buffer as Buffer2
import androidx.media3.common.AudioAttributes as AudioSessionInfo
import androidx.media3.common.Format as FormatInfo
import androidx.media3.common.util.Util as Crc32Util

class CacheEditor {

    var cache : Any?
    val entry: Any
    var written: Any?
    var closed: Boolean

    constructor(owner: SaveDialogBinding, largeBuffer: Boolean) {
        this.cache = owner
        this.written = AtomicReference<Any?>(null)
        this.closed = largeBuffer
        this.entry = AtomicMarkableReference(
            Buffer(
                if (largeBuffer) 8192 else 1024),
            false)
    }

    constructor(diskCache: DiskLruCache, diskEntry: DiskLruEntry) {
        this.cache = diskCache
        this.entry = diskEntry
        // An entry that is not yet readable gets one written flag per index in a two-slot array,
        // which newSource sets; any index above 1 would overflow it.
        this.written = if (diskEntry.readable) null else BooleanArray(
            2)
        this.closed = false
    }

    constructor(spatializer: Spatializer) {
        this.entry = spatializer
        // closed here records whether the spatializer reports an immersive audio level other than
        // zero.
        this.closed = spatializer.immersiveAudioLevel != 0
        this.cache = null
        this.written = null
    }

    fun abort() {
        val diskCache = cache as DiskLruCache
        synchronized(diskCache) {
            check(!closed)
            // Only the entry's current editor may complete the edit; an editor that has been
            // replaced just marks itself closed.
            if ((entry as DiskLruEntry).currentEditor == this) {
                diskCache.completeEdit(this, false)
            }
            closed = true
        }
    }

    fun commit() {
        val diskCache = cache as DiskLruCache
        synchronized(diskCache) {
            check(!closed)
            if ((entry as DiskLruEntry).currentEditor == this) {
                diskCache.completeEdit(this, true)
            }
            closed = true
        }
    }

    fun detach() {
        val diskEntry = entry as DiskLruEntry
        if (diskEntry.currentEditor != this) return
        val diskCache = cache as DiskLruCache
        // On a file system flagged civilized, the edit is completed right away as a failure;
        // otherwise the entry is only marked as a zombie.
        if (diskCache.civilizedFileSystem) {
            diskCache.completeEdit(this, false)
        } else {
            diskEntry.zombie = true
        }
    }

    fun newSource(i: Int): Source {
        val diskCache = cache as DiskLruCache
        synchronized(diskCache) {
            check(!closed)
            if ((entry as DiskLruEntry).currentEditor != this) {
                // An editor that no longer owns the entry gets a throwaway in-memory buffer, so
                // anything written to it never reaches the entry's files.
                return Buffer2()
            }
            if (!entry.readable) {
                (written as BooleanArray)[i] = true
            }
            val file = entry.dirtyFiles[i]
            val s: Source
            s = try {
                val fileSystem = diskCache.fileSystem
                fileSystem.sink(file)
            } catch (e: FileNotFoundException) {
                // A dirty file that cannot be opened also yields a throwaway buffer instead of an
                // exception.
                return Buffer2()
            }
            // The file sink is returned wrapped together with a CallbackDispatcher bound to this
            // cache and editor.
            return ForwardingSource(s, CallbackDispatcher(3, diskCache, this))
        }
    }

    fun canPlay(attributes: AudioSessionInfo, format: FormatInfo): Boolean {
        var channelCount = format.channelCount
        val channelMask = Crc32Util.getAudioTrackChannelConfig(
            if (("audio/eac3-joc" == format.sampleMimeType) && (channelCount == 16)) 12 else channelCount)
        // A channel config of 0 means the count has no mask, so the format is reported as not
        // spatializable.
        if (channelMask == 0) {
            return false
        }
        val audioFormatBuilder =
            AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelMask)
        val sampleRate = format.sampleRate
        // -1 marks an unknown sample rate, and the builder then keeps its default.
        if (sampleRate != -1) {
            audioFormatBuilder.setSampleRate(sampleRate)
        }
        // The answer comes from Spatializer.canBeSpatialized, checked against a 16-bit PCM format
        // built from the item's channel mask.
        return (entry as Spatializer).canBeSpatialized(
            attributes.getAudioAttributesV21().audioAttributes as AudioAttributes, audioFormatBuilder.build())
    }
}
