/*
 * Routes callbacks from many unrelated listener interfaces onto one object: recording bookmarks,
 * ad revenue and ad preloading, data-store corruption, media rendering, profile installation,
 * Matroska element parsing, a Cronet-based fetch, and private-folder list updates. Each
 * constructor fixes `kind` and `target`, and each method casts `target` to the one type it works
 * with. Calling a method on an instance built for a different purpose fails with a
 * ClassCastException. `kind` only steers the log tags in the ad preload callbacks. The two
 * Matroska methods share state through the reader held in `target`: parseElement stores timing and
 * track fields that parseBlock later reads.
 */
package unnamed

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.CorruptionException
import androidx.media3.common.ParserException
import androidx.profileinstaller.ProfileInstallReceiver

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * One instance serves exactly one of the implemented roles, chosen by the constructor used; the
 * other interface methods still exist but would cast `target` to the wrong type.
 */
class EventDispatcher2 : BookmarkListener, AdRevenueListener, CorruptionCallback, FrameListener, SelectionListener,
    InstallDiagnostics, AdPreloadListener, ResultCallback {
    /**
     * Set once per constructor; the only methods that read it are the ad preload callbacks, which
     * treat 4 as interstitial and every other value as rewarded.
     */
    val kind: Int
    /**
     * Holds the object each callback actually operates on; its runtime type must match the cast in
     * whichever method is invoked.
     */
    val target: Any?

    companion object {
        @JvmField
        var instance: EventDispatcher2? = null
    }

    /**
     * Builds a content-URI holder with kind 3, choosing the wrapper class by platform level.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        this.kind = 3
        // API 25 and above get ContentUriSource; older releases get LegacyUriSource with the extra
        // argument 1.
        this.target = if (Build.VERSION.SDK_INT >= 25) {
            ContentUriSource(contentUri, description, linkUri)
        } else {
            LegacyUriSource(contentUri, description, linkUri, 1)
        }
    }

    /**
     * Deletes the waveform sample stamped with the bookmark's duration, so a bookmark and its
     * amplitude point are matched by timestamp rather than by list position.
     */
    override fun removeSample(j: BookmarksModel) {
        val binding = (this.target as RecorderFragment)._binding!!
        val view = binding.audioRecordView
        val timestamp = j.bookmarkDuration
        val samples = view.amplitudes
        val size = samples.size
        var index = 0
        var position = 0
        // Linear search for the first matching timestamp; `index` ends at -1 when the end is
        // reached without a match. For example, timestamps [100, 200, 300] and a bookmark at 200
        // give index 1.
        while (true) {
            if (position >= size) {
                index = -1
                break
            }
            val o = samples[position]
            position++
            if ((o as AmplitudeSample).timestamp == timestamp) {
                break
            }
            index++
        }
        // The removed sample is replaced by a trailing placeholder (0, -1f), so the list length
        // stays the same; the example above becomes [100, 300, placeholder].
        if (index != -1) {
            samples.removeAt(index)
            samples.add(AmplitudeSample(0L, -1.0f))
        }
        // The redraw is requested even when nothing matched, and is delayed by 300 ms.
        view.postInvalidateDelayed(300L)
    }

    /**
     * Reports one ad-paid event twice: first as an "admob_revenue" event to Firebase Analytics,
     * then to AppsFlyer with the unit, format and every extra attached.
     */
    override fun logAdmobRevenue(event: AdRevenueEvent) {
        // Micros are converted to currency units by dividing by one million, so 1,500,000 micros
        // becomes 1.5.
        val value = event.adValue.valueMicros / 1000000.0
        // Double-checked lazy creation: the second null check inside the lock stops two racing
        // threads from both creating and assigning an analytics instance.
        if (AnalyticsHolder.analytics == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.analytics == null) {
                    val app = CoreApp.getInstance()
                    app.checkActive()
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebaseAnalytics = AnalyticsHolder.analytics!!
        val bundle = Bundle()
        bundle.putString("ad_platform", "admob")
        val adUnitName = event.adUnitId
        // A missing ad unit id is sent as an empty string, because Firebase gets the key on every
        // event.
        bundle.putString("ad_unit_name", adUnitName ?: "")
        bundle.putString("ad_format", event.adFormat)
        bundle.putString("ad_source", "unknown")
        bundle.putDouble("value", value)
        bundle.putString("currency", event.adValue.currencyCode)
        firebaseAnalytics.a.zzh("admob_revenue", bundle)
        val adValue = event.adValue
        val extras = event.extras
        val adUnitId = event.adUnitId
        val adFormat = event.adFormat
        Log.d("AppsFlyerTAG", "logAdmobRevenue: " + adValue)
        val network = MediationNetwork.GOOGLE_ADMOB
        val currency = adValue.currencyCode
        val micros: Long = adValue.valueMicros
        val revenue = micros / 1000000.0
        Log.d("AppsFlyerTAG", "logAdmobRevenue: advalue micros= " + micros)
        Log.d("AppsFlyerTAG", "logAdmobRevenue: divrevenue= $revenue")
        // The AppsFlyer revenue is computed again from the same micros value, so it always equals
        // `value` above.
        val data = AFAdRevenueData("admob", network, currency, revenue)
        val map = HashMap<String, Any?>()
        // "ad_unit" is added only when the id is present, while "ad_type" is always added, even if
        // the format is null.
        if (adUnitId != null) {
            map.put("ad_unit", adUnitId)
        }
        map.put("ad_type", adFormat)
        // Extras are copied after the two fixed keys, so an extra named "ad_unit" or "ad_type"
        // overwrites them.
        for (entry in extras.entries) {
            map.put(entry.key, entry.value)
            val key = entry.key
            val entryValue = entry.value
            Log.d("AppsFlyerTAG", "key = $key, value = $entryValue")
        }
        Log.d("AppsFlyerTAG", "logRevenue: logging $data -> $map")
        AppsFlyerLib.getInstance().logAdRevenue(data, map)
    }

    /**
     * Hands the corruption exception to the function held in `target` and returns that function's
     * result unchanged.
     */
    override fun handleCorruption(corruptionException: CorruptionException?): Any? {
        return (this.target as Function1<CorruptionException?, Any?>).invoke(corruptionException)
    }

    /**
     * Marks the first rendered frame and, when the event dispatcher has a handler, posts a task
     * carrying the output surface and the current elapsed-realtime timestamp.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as PlayerFragment
        // The surface is checked with DelayUtils.requirePresent before it is read and passed to
        // the posted task.
        DelayUtils.requirePresent(renderer.outputSurface)
        val events = renderer.eventDispatcher
        val surface = renderer.outputSurface
        val handler = events.handler
        // Without a handler no event is delivered, but `firstFrameRendered` is still set below.
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(AudioSinkPostTask(events, surface, elapsedRealtime, 1))
        }
        renderer.firstFrameRendered = true
    }

    /**
     * Only a `true` selection changes the set; a `false` call leaves it unchanged.
     */
    fun onSelectionChanged(position: Int, selected: Boolean) {
        val selection = this.target as SelectionSet
        if (selected) {
            selection.select(position)
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns a profile-installer result code into its constant name for logging, then forwards the
     * code to the receiver.
     */
    override fun onInstallResult(code: Int, data: Any?) {
        var message = ""
        // Codes outside the listed ones, such as 9, leave `message` empty, and an empty line is
        // logged.
        if (code == 1) {
            message = "RESULT_INSTALL_SUCCESS"
        } else if (code == 2) {
            message = "RESULT_ALREADY_INSTALLED"
        } else if (code == 3) {
            message = "RESULT_UNSUPPORTED_ART_VERSION"
        } else if (code == 4) {
            message = "RESULT_NOT_WRITABLE"
        } else if (code == 5) {
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        } else if (code == 6) {
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
        } else if (code == 7) {
            message = "RESULT_IO_EXCEPTION"
        } else if (code == 8) {
            message = "RESULT_PARSE_EXCEPTION"
        } else if (code == 10) {
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        } else if (code == 11) {
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        // Codes 6, 7 and 8 are logged as errors with `data` as the attached throwable, so for
        // those codes `data` must be a Throwable or null, or the cast throws.
        if (!(code == 6 || code == 7 || code == 8)) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Forwards to the player fragment's addDroppedFrames with the fixed arguments 0 and 1.
     */
    override fun onReady() {
        (this.target as PlayerFragment).addDroppedFrames(0, 1)
    }

    @Throws(ParserException::class)
    fun parseBlock(id: Int, contentSize: Int, input: ee) {
        val reader = this.target as MatroskaReader
        val varintReader = reader.varintReader
        val tracks = reader.tracks
        val seekEntryIdBytes = reader.seekEntryIdBytes
        val scratch = reader.scratch
        // Block parsing can resume across calls, because each stage advances `blockState` only
        // after finishing its reads.
        if (id == 161 || id == 163) {
            // Reads the track number as a varint of at most 8 bytes and remembers how many bytes
            // it used, because every size calculation below subtracts that length.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintReader.lastLength
                reader.blockDurationUs = -9223372036854775807L
                reader.blockState = 1
                scratch.C(0)
            }
            // A block for an unknown track is skipped, using the remaining bytes after the track
            // number, and the state resets so the next element starts a new block.
            val track = tracks.get(reader.blockTrackNumber) as TrackState?
            if (track == null) {
                input.k(contentSize - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            // Throws when the known track has no output attached.
            track.output!!
            if (reader.blockState == 1) {
                // The 3 bytes are a 2-byte relative timecode followed by the flags byte at scratch
                // index 2.
                reader.readScratch(input, 3)
                // Lacing mode is stored in bits 1-2 of the block flags
                val lacing = (scratch.a[2].toInt() and 6) shr 1
                // With no lacing the block holds one sample filling everything after the track
                // number and the 3 header bytes; contentSize 100 with a 1-byte track number gives
                // 96.
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // The size array is reused across blocks and replaced only when too small,
                        // growing to at least double its old length.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                } else {
                    reader.readScratch(input, 4)
                    // The fourth byte stores the sample count minus one, so counts range from 1 to
                    // 256.
                    val sampleCount = (scratch.a[3].toInt() and 0xFF) + 1
                    reader.blockSampleCount = sampleCount
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of bytes ending with a byte below 255
                            var sampleIndex = 0
                            var totalSize = 0
                            // `headerSize` counts header bytes read into scratch so far, starting
                            // after the 4 fixed bytes.
                            var headerSize = 4
                            var lastIndex: Int
                            var sampleSizes: IntArray
                            // Only the first count-1 sizes are encoded; the last sample's size is
                            // derived after the loop.
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                sampleSizes = reader.blockSampleSizes
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    reader.readScratch(input, next)
                                    val byteValue = scratch.a[headerSize].toInt() and 0xFF
                                    reader.blockSampleSizes[sampleIndex] += byteValue
                                    val size = reader.blockSampleSizes[sampleIndex]
                                    // A byte of 255 means the size continues into the next byte.
                                    // Bytes 255 then 10 give a size of 265 and consume 2 header
                                    // bytes.
                                    if (byteValue != 255) {
                                        totalSize += size
                                        sampleIndex++
                                        headerSize = next
                                        break
                                    }
                                    headerSize = next
                                }
                            }
                            // The last sample takes what remains after the track number, all
                            // lacing header bytes and the other samples' sizes.
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                val exception = ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                throw exception
                            }
                            // EBML lacing: first size is absolute, the rest are signed differences
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            var sampleSizes: IntArray
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                sampleSizes = reader.blockSampleSizes
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                var position = headerSize + 1
                                reader.readScratch(input, position)
                                // A zero first byte has no set bit to mark the varint length, so
                                // the size cannot be decoded.
                                if (scratch.a[headerSize].toInt() == 0) {
                                    val exception = ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                    throw exception
                                }
                                var maskIndex = 0
                                var end: Int
                                var sizeValue: Long
                                // The position of the highest set bit gives how many extra bytes
                                // follow; a first byte of 0x81 has maskIndex 0 and needs no extra
                                // bytes.
                                while (true) {
                                    if (maskIndex >= 8) {
                                        sizeValue = 0L
                                        end = position
                                        break
                                    }
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.a[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    end = position + maskIndex
                                    reader.readScratch(input, end)
                                    // The marker bit is cleared from the first byte, then each
                                    // extra byte is appended big-endian.
                                    sizeValue = (mask.inv() and (scratch.a[headerSize].toInt() and 0xFF)).toLong()
                                    while (position < end) {
                                        sizeValue = (sizeValue shl 8) or (scratch.a[position].toInt() and 0xFF).toLong()
                                        position++
                                    }
                                    // Sizes after the first are signed differences stored with a
                                    // bias of 2^(7·(maskIndex+1)−1)−1. For a one-byte value that
                                    // bias is 63, so 0xBF (63 once unmasked) decodes to a
                                    // difference of 0.
                                    if (sampleIndex > 0) {
                                        sizeValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                if (sizeValue < -2147483648L || sizeValue > 2147483647L) {
                                    val exception = ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                    throw exception
                                }
                                var sampleSize = sizeValue.toInt()
                                val currentSizes = reader.blockSampleSizes
                                // Each difference is added to the previous sample's size; a first
                                // size of 100 followed by a difference of -5 gives 95.
                                if (sampleIndex != 0) {
                                    sampleSize += currentSizes[sampleIndex - 1]
                                }
                                currentSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = end
                            }
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing splits the payload equally. A content size of 101 with
                        // a 1-byte track number and 4 header bytes leaves 96, so 3 samples get 32
                        // each; integer division drops any remainder.
                        val laceSize = contentSize - reader.blockTrackNumberLength - 4
                        val count = reader.blockSampleCount
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val data = scratch.a
                // The high byte is sign-extended, so the relative timecode is a signed 16-bit
                // value: bytes 0xFF 0xF6 give -10 before scaling to microseconds and adding the
                // cluster time.
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xFF) or high
                val clusterTimecode = reader.clusterTimecodeUs
                reader.blockTimeUs = reader.scaleTimecodeToUs(timecode.toLong()) + clusterTimecode
                // The flag becomes 1 for tracks of type 2, or for id 163 when the top bit of the
                // flags byte is set; otherwise it is 0.
                reader.blockFlags = if (track.type != 2 && (id != 163 || (scratch.a[2].toInt() and 0x80) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed at once. Sample i is stamped
            // blockTimeUs + i·defaultSampleDurationNs/1000, so i=2 with 20,000,000 ns adds 40,000
            // µs.
            if (id == 163) {
                while (true) {
                    val sampleIndex = reader.blockSampleIndex
                    if (sampleIndex >= reader.blockSampleCount) {
                        break
                    }
                    val written = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false)
                    val blockTime = reader.blockTimeUs
                    reader.commitSample(
                        track,
                        reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                        reader.blockFlags,
                        written,
                        0
                    )
                    reader.blockSampleIndex++
                }
                reader.blockState = 0
                return
            }
            // For id 161 the samples are written without committing, and each written length
            // replaces the stored size. `blockState` stays 2, which lets a following id 165
            // element attach to this block.
            while (true) {
                val sampleIndex = reader.blockSampleIndex
                if (sampleIndex >= reader.blockSampleCount) {
                    return
                }
                val sizes = reader.blockSampleSizes
                sizes[sampleIndex] = reader.writeSampleData(input, track, sizes[sampleIndex], true)
                reader.blockSampleIndex++
            }
        }
        if (id == 165) {
            // Additional data is only meaningful inside an open block (state 2); otherwise the
            // method returns without reading, leaving the input untouched.
            if (reader.blockState == 2) {
                val track = tracks.get(reader.blockTrackNumber) as TrackState
                val additionalId = reader.blockAdditionalId
                val additionalData = reader.blockAdditionalData
                // Only additional id 4 on a "V_VP9" track is kept; any other combination is
                // skipped over.
                if (additionalId == 4 && "V_VP9" == track.codecId) {
                    additionalData.C(contentSize)
                    input.readFully(additionalData.a, 0, contentSize)
                    return
                }
                input.k(contentSize)
                return
            }
            return
        }
        when (id) {
            16877 -> {
                reader.assertInTrackEntry(id)
                val track = reader.currentTrack
                val addIdType = track.blockAddIdType
                // The configuration bytes are stored only for the two accepted `blockAddIdType`
                // values; for any other type the element is skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.k(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }

            16981 -> {
                reader.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }

            18402 -> {
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                reader.assertInTrackEntry(id)
                // The key bytes are read before the track-entry check, so they are consumed from
                // the input even if that check throws.
                reader.currentTrack.cryptoData = wh4(1, 0, 0, bytes)
            }

            21419 -> {
                // The id is right-aligned in a zeroed 4-byte buffer, so a 2-byte element fills
                // bytes 2 and 3 and reads back as a big-endian number; `contentSize` must not
                // exceed 4.
                Arrays.fill(seekEntryIdBytes.a, 0.toByte())
                input.readFully(seekEntryIdBytes.a, 4 - contentSize, contentSize)
                seekEntryIdBytes.F(0)
                reader.seekEntryId = seekEntryIdBytes.v().toInt()
            }

            25506 -> {
                reader.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }

            30322 -> {
                reader.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }

            else -> {
                val exception = ParserException.createForMalformedContainer("Unexpected id: $id", null)
                throw exception
            }
        }
    }

    /**
     * Both branches forward the preloader's ad unit id and the error to `onFailed`; `kind` 4 only
     * chooses the interstitial log tag over the rewarded one.
     */
    override fun onAdFailedToPreload(preloadId: String, error: AdLoadResult) {
        when (kind) {
            4 -> {
                Log.d("InterstitialAdsPreLoaderTAG", "onAdFailedToPreload: " + preloadId)
                val preloader = this.target as AdPreloader
                preloader.onFailed.invoke(preloader.adUnitId, error)
            }

            else -> {
                Log.d("RewardedAdsPreLoaderTAG", "onAdFailedToPreload: " + preloadId)
                val preloader = this.target as AdPreloader
                preloader.onFailed.invoke(preloader.adUnitId, error)
            }
        }
    }

    /**
     * Swaps the select-all icon to match `checked`, refreshes the shown results, then launches the
     * selection task on the IO dispatcher in the activity's lifecycle scope, so the task is
     * cancelled with the activity.
     */
    fun updateCheckState(checked: Boolean) {
        val activity = this.target as NewPrivateFolderFilesActivity
        if (checked) {
            activity.binding.selectButton.setImageResource(R.drawable.ic_check_circular)
            activity.showResults()
        } else {
            activity.binding.selectButton.setImageResource(R.drawable.ic_uncheck_circular)
            activity.showResults()
        }
        val viewModel = activity.audioViewModel
        val scope = activity.lifecycleScope
        val dispatcher = Dispatchers.Main
        scope.launch(
            Dispatchers.IO,
            CoroutineStart.DEFAULT,
            PrivateFolderSelectionTask(viewModel, activity, null, 28)
        )
    }

    override fun onItemAdded(j: BookmarksModel) {
    }

    /**
     * Encodes `obj` to text using the encoders and null-handling setting held in the
     * JsonWriterConfig target; an IOException is swallowed and whatever was written so far is
     * returned.
     */
    fun serialize(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = this.target as JsonWriterConfig

            val context = sb2(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)

            context.h(obj)
            context.j()
            context.b.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Blocks until the Cronet callback has both the response info and the body, builds the final
     * response, and, when redirects occurred, links a prior-response chain for them.
     */
    @Throws(IOException::class)
    fun fetchResponse(): dr3 {
        val source = this.target as LegacyUriSource
        val converter = (source.owner as CronetCall).converter
        val request = source.request as xp3
        val pending = source.callback as Pending
        val infoFuture = pending.responseInfoFuture
        val sharedConfig = Fetch.sharedConfig
        var index = 0
        // Waits without giving up on interrupts, restoring the interrupt flag afterwards
        var interrupted = false
        var info: Any? = null
        // get() is retried after each interrupt so the result is never abandoned, and the
        // remembered interrupt is re-raised once waiting ends.
        while (true) {
            try {
                info = infoFuture.get()
                break
            } catch (e: InterruptedException) {
                interrupted = true
            } catch (e: Throwable) {
                // For any other failure the interrupt flag is restored first. An
                // ExecutionException is wrapped as IOException to fit the declared contract, and
                // anything else is rethrown unchanged.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                if (e is ExecutionException) {
                    throw IOException(e)
                }
                throw e
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
        val urlResponseInfo = info as UrlResponseInfo?
        val bodyFuture = pending.bodyFuture
        var bodyInterrupted = false
        var body: Any? = null
        while (true) {
            try {
                body = bodyFuture.get()
                break
            } catch (e: InterruptedException) {
                bodyInterrupted = true
            } catch (e: Throwable) {
                if (bodyInterrupted) {
                    Thread.currentThread().interrupt()
                }
                if (e is ExecutionException) {
                    throw IOException(e)
                }
                throw e
            }
        }
        if (bodyInterrupted) {
            Thread.currentThread().interrupt()
        }
        val builder = Fetch.toResponseBuilder(request, urlResponseInfo, body as ResponseContent?)
        val redirects = Collections.unmodifiableList(pending.redirectResponses)
        val urlChain = urlResponseInfo!!.getUrlChain()
        // The URL chain must hold exactly one more entry than the recorded redirect responses,
        // because the last URL belongs to the final response.
        if (!redirects.isEmpty()) {
            Checks.checkArgument(
                urlChain.size == redirects.size + 1,
                "The number of redirects should be consistent across URLs and headers!"
            )
            var prior: dr3? = null
            // With chain [a, b, c] and two redirects, this builds a response for a with no prior,
            // then one for b whose prior is a. The final request is then pointed at c, with b as
            // its prior.
            while (index < redirects.size) {
                val redirectDraft = request.a()
                redirectDraft.url(urlChain[index])
                // Redirect responses are built with a null body; only the final response carries
                // content.
                val redirectBuilder = Fetch.toResponseBuilder(xp3(redirectDraft), redirects[index] as UrlResponseInfo, null)
                redirectBuilder.priorResponse = prior
                prior = redirectBuilder.build()
                index++
            }
            val finalDraft = request.a()
            finalDraft.url(urlChain.last() as String)
            builder.request = xp3(finalDraft)
            builder.priorResponse = prior
        }
        return builder.build()
    }

    @Throws(ParserException::class)
    fun parseElement(id: Int, value: Long) {
        val reader = this.target as MatroskaReader
        if (id == 20529) {
            if (value != 0L) {
                val exception = ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
                throw exception
            }
            return
        }
        if (id == 20530) {
            if (value != 1L) {
                val exception = ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
                throw exception
            }
            return
        }
        when (id) {
            131 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.type = value.toInt()
            }

            136 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.flagDefault = value == 1L
            }

            // The block duration is scaled from timecode units to microseconds like other
            // timecodes.
            155 -> {
                reader.blockDurationUs = reader.scaleTimecodeToUs(value)
            }

            159 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.channelCount = value.toInt()
            }

            176 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.width = value.toInt()
            }

            179 -> {
                // Each cue time is appended; its cluster position is added separately under id
                // 241.
                reader.assertInCues(id)
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value))
            }

            186 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.height = value.toInt()
            }

            215 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.number = value.toInt()
            }

            231 -> {
                reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value)
            }

            238 -> {
                reader.blockAdditionalId = value.toInt()
            }

            241 -> {
                // Only the first cluster position after the flag is cleared is kept; the flag
                // makes later positions for the same cue point be ignored.
                if (!reader.seenClusterPositionForCuePoint) {
                    reader.assertInCues(id)
                    reader.cueClusterPositions.add(value)
                    reader.seenClusterPositionForCuePoint = true
                }
            }

            251 -> {
                reader.blockHasReferenceBlock = true
            }

            16871 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.blockAddIdType = value.toInt()
            }

            16980 -> if (value != 3L) {
                val exception = ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                throw exception
            }

            17029 -> if (value < 1L || value > 2L) {
                val exception = ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                throw exception
            }

            17143 -> if (value != 1L) {
                val exception = ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                throw exception
            }

            18401 -> if (value != 5L) {
                val exception = ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                throw exception
            }

            18408 -> if (value != 1L) {
                val exception = ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                throw exception
            }

            // Seek positions are stored relative to the segment content start, so the absolute
            // offset is that start plus `value`.
            21420 -> {
                reader.seekEntryPosition = value + reader.segmentContentPosition
            }

            // Stereo modes are remapped 0→0, 1→2, 3→1 and 15→3; any other value leaves the track's
            // previous stereo mode in place.
            21432 -> {
                val mode = value.toInt()
                reader.assertInTrackEntry(id)
                if (mode == 0) {
                    reader.currentTrack.stereoMode = 0
                } else if (mode == 1) {
                    reader.currentTrack.stereoMode = 2
                } else if (mode == 3) {
                    reader.currentTrack.stereoMode = 1
                } else if (mode == 15) {
                    reader.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.flagForced = value == 1L
            }

            // Setting the bit depth also marks the track as having colour information.
            21938 -> {
                reader.assertInTrackEntry(id)
                val track = reader.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }

            21998 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.codecDelayNs = value
            }

            22203 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.seekPreRollNs = value
            }

            25188 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.audioBitDepth = value.toInt()
            }

            30114 -> {
                reader.discardPaddingNs = value
            }

            // Projection types 0 to 3 are copied as-is; any other value leaves the field
            // unchanged.
            30321 -> {
                reader.assertInTrackEntry(id)
                val mode = value.toInt()
                if (mode == 0) {
                    reader.currentTrack.projectionType = 0
                } else if (mode == 1) {
                    reader.currentTrack.projectionType = 1
                } else if (mode == 2) {
                    reader.currentTrack.projectionType = 2
                } else if (mode == 3) {
                    reader.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            2807729 -> {
                reader.timecodeScale = value
            }

            // Range values 1 and 2 are swapped when stored; other values change nothing.
            21945 -> {
                reader.assertInTrackEntry(id)
                val range = value.toInt()
                if (range == 1) {
                    reader.currentTrack.colorRange = 2
                } else if (range == 2) {
                    reader.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                reader.assertInTrackEntry(id)
                // The mapper returns -1 for a transfer value it cannot map, and the track field is
                // left unchanged.
                val transfer = ColorSpaceMapper.colorTransferFromIso(value.toInt())
                if (transfer != -1) {
                    reader.currentTrack.colorTransfer = transfer
                }
            }

            // Colour information is flagged even when the primaries value cannot be mapped to a
            // colour space.
            21947 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.hasColorInfo = true
                val space = ColorSpaceMapper.colorSpaceFromIsoPrimaries(value.toInt())
                if (space != -1) {
                    reader.currentTrack.colorSpace = space
                }
            }

            21948 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxContentLuminance = value.toInt()
            }

            21949 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Only logs, with the tag chosen by `kind`; no preloader state changes.
     */
    override fun onAdsExhausted(preloadId: String) {
        when (kind) {
            4 -> {
                Log.d("InterstitialAdsPreLoaderTAG", "onAdsExhausted: ")
            }

            else -> {
                Log.d("RewardedAdsPreLoaderTAG", "onAdsExhausted: ")
            }
        }
    }

    /**
     * Stores the failure in the shared AtomicReference, then fails at most one waiting handler:
     * the oldest pending pair taken off the queue, if any.
     */
    override fun onFailure(th: Throwable) {
        val queue = (this.target as FutureHolder).queue
        (queue.failure as AtomicReference<Throwable>).set(th)
        val pair = (queue.pending as ArrayBlockingQueue<*>).poll() as Pair<*, *>?
        if (pair != null) {
            (pair.second as DefaultNativeAdHandler).setException(th)
        }
    }

    override fun onSuccess(obj: Any?) {
    }

    /**
     * With an empty list and a zero count, the list and action bar are hidden and the not-found
     * layout is shown. Otherwise the adapter receives copies of every item, so edits made through
     * the adapter do not touch the activity's own list.
     */
    override fun onItemCountChanged(count: Int) {
        val activity = this.target as NewPrivateFolderFilesActivity
        val list = activity.audioList
        if (count == 0 && list.size == 0) {
            val binding = activity.binding
            list.clear()
            val allRecordings = MediaUtils.allRecordings
            binding.playlistsList.setVisibility(View.GONE)
            activity.binding.bottomActionBar.setVisibility(View.GONE)
            binding.noFoundLayout.setVisibility(View.VISIBLE)
        } else {
            val adapter = activity.playlistListStyleBAdapter
            // The copy list's starting capacity comes from CollectionUtils.sizeOrDefault on the
            // source list.
            val copies = ArrayList<RecordingItem>(CollectionUtils.sizeOrDefault(list, 10))
            val it = list.iterator()
            while (it.hasNext()) {
                copies.add((it.next() as RecordingItem).copy())
            }
            adapter.updateList(copies)
            activity.playlistListStyleBAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Logs the sink error, then posts it through the renderer's event dispatcher only when that
     * dispatcher has a handler.
     */
    fun onAudioSinkError(e: Exception?) {
        AppUtils.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val events = (this.target as AudioRendererHolder).eventDispatcher
        val handler = events.handler
        if (handler != null) {
            handler.post(RendererEventTask(events, e, 4))
        }
    }

    /**
     * Returns the holder's backing array to the shared pool when adding it keeps the total below
     * PoolLimits.maxBytes; otherwise the array is simply not pooled.
     */
    fun releaseBuffer() {
        val holder = this.target as ByteBufferHolder
        val pool = BufferPool.shared
        val bytes = holder.buffer.array()
        // The check and the update happen under the pool's lock, so concurrent releases cannot
        // both pass the limit test against the same total.
        synchronized(pool) {
            val total = pool.totalSize
            if (bytes.size + total < PoolLimits.maxBytes) {
                pool.totalSize = total + bytes.size / 2
                pool.buffers.addLast(bytes)
            }
        }
    }

    /**
     * Renames the bookmark at `position` in the shared bookmark list; `target` is not used, and a
     * missing entry throws.
     */
    override fun updateItem(position: Int, j: BookmarksModel) {
        val bookmark = MediaUtils.bookmarks.get(position)!! as BookmarksModel
        bookmark.bookmarkName = j.bookmarkName
    }

    /**
     * Finds the item by path in a copy of the list and removes the entry at the same index from
     * the original; the copy keeps order, so the indices match.
     */
    override fun removeItem(e: RecordingItem, function: Function1<Boolean, Unit>) {
        val list = (this.target as NewPrivateFolderFilesActivity).audioList
        val copies = ArrayList<RecordingItem>(CollectionUtils.sizeOrDefault(list, 10))
        val it = list.iterator()
        while (it.hasNext()) {
            copies.add((it.next() as RecordingItem).copy())
        }
        var index = 0
        val it2 = copies.iterator()
        while (true) {
            if (!it2.hasNext()) {
                index = -1
                break
            }
            val o = it2.next()
            if (o.path == e.path) {
                break
            }
            ++index
        }
        // When no item has that path nothing is removed, yet the callback is still invoked with
        // `true`.
        if (index != -1) {
            list.removeAt(index)
        }
        function.invoke(true)
    }

    /**
     * Asks the preloader's ready check whether an ad is available for its unit. If so,
     * onPreloadReady runs; otherwise the ad was already taken from the cache and only a log line
     * is written. `kind` picks the log tag.
     */
    override fun onAdPreloaded(preloadId: String, info: ResponseInfo) {
        when (kind) {
            4 -> {
                Log.d("InterstitialAdsPreLoaderTAG", "onAdPreloaded: " + preloadId)
                val preloader = this.target as AdPreloader
                if ((preloader.readyCheck as PreloadCheck).invoke(preloader.adUnitId) as Boolean) {
                    preloader.onPreloadReady()
                } else {
                    Log.d("InterstitialAdsPreLoaderTAG", "onAdPreloaded: ad polled in cache")
                }
            }

            else -> {
                Log.d("RewardedAdsPreLoaderTAG", "onAdPreloaded: " + preloadId)
                val preloader = this.target as AdPreloader
                if ((preloader.readyCheck as PreloadCheck).invoke(preloader.adUnitId) as Boolean) {
                    preloader.onPreloadReady()
                } else {
                    Log.d("RewardedAdsPreLoaderTAG", "onAdPreloaded: ad polled in cache")
                }
            }
        }
    }

    /**
     * Only the rating bar is kept as the target; the other views passed in are not stored.
     */
    constructor(
        layout: ConstraintLayout,
        button: Button,
        imageView: ImageView,
        imageView1: ImageView,
        layout1: ConstraintLayout,
        ratingBar: RatingBar,
        textView: TextView?,
        textView1: TextView?
    ) {
        this.kind = 23
        this.target = ratingBar
    }

    /**
     * General form for callers that supply the target and kind directly.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores only the source; this is the target type that fetchResponse casts to, and the request
     * argument is not kept.
     */
    constructor(request: UrlRequest, source: LegacyUriSource) {
        this.kind = 28
        this.target = source
    }

    /**
     * Keeps only the UUID as the target; the version and bytes are not stored.
     */
    constructor(uuid: UUID, version: Int, bytes: ByteArray) {
        this.kind = 22
        this.target = uuid
    }

    /**
     * Wraps the stream in a UTF-8 ByteBufferHolder, the target type that releaseBuffer expects.
     */
    constructor(stream: InputStream) {
        this.kind = 5
        this.target = ByteBufferHolder(stream, Charsets.UTF_8)
    }

    /**
     * Starts with an empty SelectionSet, the target that onSelectionChanged adds positions to.
     */
    constructor() {
        this.kind = 18
        this.target = SelectionSet()
    }
}
