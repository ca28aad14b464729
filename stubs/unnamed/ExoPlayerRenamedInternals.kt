// Stand-ins for renamed ExoPlayer/media3 internals that are not had under these names (the real
// ones are package-private, or differ in shape from what the renamed files call); only the members
// the group-D files call (AudioOffloadHelper, CacheIndexStore, ChunkedWriter, ContentLengthSource,
// TimestampedData, TrackSelectionComparator, UnsupportedDrmSessionManager, EventDispatcher,
// TrueHdChunker, StreamSampleReader, PsiSectionReader, FrameReader, DrmSchemeData).
package unnamed

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.util.ParsableByteArray
import java.io.IOException

/** media3 AudioOffloadSupport: whether offload is on and whether it is gapless. */
class OffloadInfo(@JvmField val offloadEnabled: Boolean, @JvmField val gapless: Boolean) {
    companion object {
        /** Offload not supported. */
        @JvmField
        val NONE = OffloadInfo(false, false)
    }
}

/** media3 AudioOffloadSupport.Builder. */
class OffloadInfoBuilder {
    @JvmField var offloadEnabled = false
    @JvmField var gapless = false

    /**
     * media3's builder throws IllegalStateException when gapless is set without format support;
     * this builds any pair, such as offloadEnabled false with gapless true.
     */
    fun build(): OffloadInfo = OffloadInfo(offloadEnabled, gapless)
}

/** ExoPlayer CachedContent (package-private there): the cache index entry a store removes or marks. */
class k60

/** The elementary stream reader a ChunkedWriter (PES reader) hands its payloads to (marker). */
interface StreamReader

/** DefaultContentMetadata: the stored metadata values by key (ContentLengthSource reads "exo_len"). */
class HeaderSource(@JvmField val headers: Map<String, Any?>) : ContentLengthSource

/** The payload a TimestampedData pairs with its time (marker). */
class PlaybackChunk

/** DefaultTrackSelector.isSupported (protected there): the format support bits of a renderer. */
object TrackUtil {
    /** FORMAT_HANDLED (4), or FORMAT_EXCEEDS_CAPABILITIES (3) when exceeding is allowed. */
    @JvmStatic
    fun isSupported(formatSupport: Int, allowExceedsCapabilities: Boolean): Boolean {
        val maskedSupport = formatSupport and 7
        return maskedSupport == 4 || (allowExceedsCapabilities && maskedSupport == 3)
    }
}

/** DrmSessionManager in the renamed shape UnsupportedDrmSessionManager implements. */
interface DrmSessionManager {
    fun prepare(playbackLooper: Looper, player: PlayerId)

    fun acquireSession(eventDispatcher: EventDispatcher?, format: Format): Completer?

    fun getCryptoType(format: Format): Int
}

/** MediaSourceEventListener in the renamed shape EventDispatcher dispatches to. */
interface MediaEventListener {
    fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData)

    fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData)

    fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData)

    fun onLoadError(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean)

    fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData)
}

/** EventDispatcher.ListenerAndHandler: a listener and the handler its events run on. */
class ListenerAndHandler(@JvmField val handler: Handler, @JvmField val listener: MediaEventListener)

/** The posted load event: kind 2 started, 1 completed, 0 canceled. */
class LoadEventTask(
    private val dispatcher: EventDispatcher,
    private val listener: MediaEventListener,
    private val loadInfo: LoadInfo,
    private val loadData: LoadData,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val periodId = dispatcher.eventListener
        when (kind) {
            2 -> listener.onLoadStarted(dispatcher.windowIndex, periodId, loadInfo, loadData)
            1 -> listener.onLoadCompleted(dispatcher.windowIndex, periodId, loadInfo, loadData)
            else -> listener.onLoadCanceled(dispatcher.windowIndex, periodId, loadInfo, loadData)
        }
    }
}

/** The posted load error event. */
class LoadErrorTask(
    private val dispatcher: EventDispatcher,
    private val listener: MediaEventListener,
    private val loadInfo: LoadInfo,
    private val loadData: LoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        listener.onLoadError(dispatcher.windowIndex, dispatcher.eventListener, loadInfo, loadData, error, wasCanceled)
    }
}

/** TrackOutput in the renamed shape TrueHdChunker writes its merged samples to. */
interface TrackSink {
    fun writeSampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoInfo: SampleCryptoInfo?)
}

/** TrackOutput.CryptoData as TrueHdChunker passes it through (marker). */
class SampleCryptoInfo

/** ExtractorInput's peeking, in the renamed shape TrueHdChunker calls. */
interface PeekableInput {
    fun peek(offset: Int, length: Int, target: ByteArray)

    fun resetPeek()
}

/** DataReader without the checked IOException, as StreamSampleReader reads it. */
interface ByteSource {
    fun read(target: ByteArray, offset: Int, length: Int): Int
}

/** TrackOutput in the renamed shape StreamSampleReader (a discarding output) implements. */
interface SampleSink {
    fun sampleMetadata(timestamp: Long, flags: Int, size: Int, offset: Int, encryptionData: TrackOutput.CryptoData?)

    fun format(trackFormat: TrackFormat)

    fun sampleData(bytes: ParsableByteArray, length: Int, part: Int)

    fun readSampleData(source: ByteSource, length: Int, allowEndOfInput: Boolean): Int
}

/** TsPayloadReader in the renamed shape PsiSectionReader implements. */
interface PayloadReader {
    fun consume(flags: Int, data: ParsableByteArray)

    fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, context: PayloadReaderContext)

    fun seek()
}

/** SectionPayloadReader: what PsiSectionReader hands each whole section to. */
interface TsPayloadReader {
    fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, context: PayloadReaderContext)

    fun consume(sectionData: ParsableByteArray)
}

/** TsPayloadReader.TrackIdGenerator, passed through to the section reader (marker). */
class PayloadReaderContext

/** FLV TagPayloadReader (package-private in ExoPlayer): a tag reader writing to one track. */
abstract class TagReaderBase(@JvmField protected val output: TrackOutput)

/** The 31-multiplier hash step of a decompiled hashCode: (acc + text.hashCode()) * multiplier. */
object HashMix {
    @JvmStatic
    fun combine(acc: Int, multiplier: Int, text: String): Int = (acc + text.hashCode()) * multiplier
}

/** FragmentedMp4Extractor's DefaultSampleValues: the sample description index a fragment uses. */
class EncodingContext(@JvmField var index: Int)

/** FragmentedMp4Extractor's TrackEncryptionBox: whether it is set, the IV size and the constant IV. */
class EncodedBlock(@JvmField val ready: Boolean, @JvmField val flags: Int, @JvmField val data: ByteArray)

/** FragmentedMp4Extractor's Track: its format and the encryption box of each sample description. */
class StreamHeader(@JvmField val format: Format, @JvmField val blocks: Array<EncodedBlock?>)

/** FragmentedMp4Extractor's TrackSampleTable: the track the samples belong to. */
class StreamSource(@JvmField val header: StreamHeader)

/** FragmentedMp4Extractor's TrackFragment: what one fragment holds for one track. */
class PacketState {
    @JvmField var count = 0
    @JvmField var lossScore = 0L
    @JvmField var full = false
    @JvmField var populated = false
    @JvmField var firstByteSet = false
    @JvmField var block: EncodedBlock? = null
    @JvmField val runBuffer = ByteArrayCursor()
    @JvmField var sampleFlags = BooleanArray(0)
    @JvmField var runs = IntArray(0)
    @JvmField var context = EncodingContext(0)
}

/** TrackOutput in the renamed shape PacketEncoder writes to. */
interface BufferOutput {
    fun setFormat(format: Format)

    fun write(data: ByteArrayCursor, length: Int, part: Int)
}

/** ParsableByteArray in the renamed shape PacketEncoder calls: a byte array read with a cursor. */
class ByteArrayCursor(size: Int) {
    @JvmField var data = ByteArray(size)
    private var position = 0
    private var limit = size

    constructor() : this(0)

    /** Reads data from the start, up to length. */
    fun wrap(length: Int, data: ByteArray) {
        this.data = data
        limit = length
        position = 0
    }

    /** Clears to length bytes, growing the array when it is shorter. */
    fun reset(length: Int) {
        if (data.size < length) data = ByteArray(length)
        limit = length
        position = 0
    }

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun skip(count: Int) = setPosition(position + count)

    fun readUnsignedShort(): Int {
        val value = (data[position].toInt() and 0xFF shl 8) or (data[position + 1].toInt() and 0xFF)
        position += 2
        return value
    }

    /** Copies length bytes from the cursor into target at offset. */
    fun readBytes(offset: Int, length: Int, target: ByteArray) {
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}

/** DataSource.TransferListener (obfuscated tv0), passed on to the upstream source (marker). */
interface tv0

/** DataSpec (obfuscated at0): what a source is opened for (marker). */
class at0

/** DataSource (obfuscated ys0): l adds a transfer listener, c opens, i gives the response headers. */
interface ys0 {
    fun l(listener: tv0)

    fun c(dataSpec: at0): Long

    fun close()

    fun i(): Map<*, *>

    fun getUri(): android.net.Uri?

    fun read(buffer: ByteArray, offset: Int, length: Int): Int
}

/** TrackOutput (obfuscated xh4): b writes sample data, a the sample's metadata. */
interface xh4 {
    fun b(data: ParsableByteArray, length: Int, part: Int)

    fun a(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?)
}

/** ProgressiveMediaPeriod's view for its loads: the latest sample time queued so far. */
interface QueuedTimestampSource {
    fun largestQueuedTimestampUs(includeDisabledTracks: Boolean): Long
}

/** ProgressiveMediaPeriod's ExtractingLoadable: where the stream's metadata samples go and when. */
class SampleWriter(@JvmField val owner: QueuedTimestampSource, @JvmField val metadataOutput: xh4?) {
    @JvmField var metadataSeen = false
    @JvmField var seekTimeUs = 0L
}

/** DefaultTrackSelector.TrackInfo (protected there): one track of a group, scored for selection. */
abstract class BaseCandidate(
    @JvmField val rendererIndex: Int,
    @JvmField val trackGroup: com.google.android.exoplayer2.source.TrackGroup,
    @JvmField val trackIndex: Int,
) {
    @JvmField
    val format: Format = trackGroup.getFormat(trackIndex)

    abstract fun getSelectionEligibility(): Int

    abstract fun isCompatible(other: BaseCandidate): Boolean
}

/** DefaultTrackSelector.Parameters in the renamed shape TrackCandidate reads. */
class TrackParameters(
    @JvmField val preferredAudioLanguages: com.google.common.collect.ImmutableList<String>,
    @JvmField val preferredRoleFlags: Int,
    @JvmField val allowMixed: Boolean,
)

/** DefaultTrackSelector's language helpers (protected there; obfuscated py0). */
object py0 {
    /** getFormatLanguageScore: 4 exact, 3 one a prefix of the other, 2 same main language, 1 undetermined allowed, else 0. */
    @JvmStatic
    fun a(format: Format, language: String?, allowUndeterminedFormatLanguage: Boolean): Int {
        if (!language.isNullOrEmpty() && language == format.language) return 4
        val query = c(language)
        val formatLanguage = c(format.language)
        if (formatLanguage == null || query == null) {
            return if (allowUndeterminedFormatLanguage && formatLanguage == null) 1 else 0
        }
        if (formatLanguage.startsWith(query) || query.startsWith(formatLanguage)) return 3
        val formatMain = formatLanguage.split("-", limit = 2)[0]
        val queryMain = query.split("-", limit = 2)[0]
        return if (formatMain == queryMain) 2 else 0
    }

    /** normalizeUndeterminedLanguageToNull: null for an empty or "und" language. */
    @JvmStatic
    fun c(language: String?): String? = if (language.isNullOrEmpty() || language == "und") null else language
}

/** The Ogg StreamReader's SetupData (package-private in ExoPlayer): value is the format, extra the seeker. */
class SetupData {
    @JvmField var value: Any? = null
    @JvmField var extra: Any? = null
}

/** ExoPlayer's Ogg StreamReader (package-private there): the per-codec packet hooks. */
abstract class OggStreamReader {
    /** The granule count of the packet, or -1 when it is not an audio packet. */
    abstract fun preparePayload(packet: ParsableByteArray): Long

    /** Reads a header packet at position into setupData; false once the headers are over. */
    abstract fun readHeaders(packet: ParsableByteArray, position: Long, setupData: SetupData): Boolean

    /** Resets for a seek; headerData true when the headers are read again too. The page state is not kept here. */
    open fun reset(headerData: Boolean) {
    }
}

/** FlacStreamMetadata with its seek table and metadata settable (its seek-table constructor is private in ExoPlayer). */
class StreamFormat(
    @JvmField val minBlockSizeSamples: Int,
    @JvmField val maxBlockSizeSamples: Int,
    @JvmField val minFrameSize: Int,
    @JvmField val maxFrameSize: Int,
    @JvmField val sampleRate: Int,
    @JvmField val channels: Int,
    @JvmField val bitsPerSample: Int,
    @JvmField val totalSamples: Long,
    @JvmField val seekTable: com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable?,
    @JvmField val metadata: com.google.android.exoplayer2.metadata.Metadata?,
) {
    /** Parses the STREAMINFO block at offset (through ExoPlayer's FlacStreamMetadata). */
    constructor(data: ByteArray, offset: Int) : this(com.google.android.exoplayer2.extractor.FlacStreamMetadata(data, offset))

    private constructor(info: com.google.android.exoplayer2.extractor.FlacStreamMetadata) : this(
        info.minBlockSizeSamples, info.maxBlockSizeSamples, info.minFrameSize, info.maxFrameSize,
        info.sampleRate, info.channels, info.bitsPerSample, info.totalSamples, info.seekTable, null,
    )

    /** FlacStreamMetadata.getFormat: audio/flac with the stream marker and info block as its initialization data. */
    fun buildFormat(streamMarkerAndInfoBlock: ByteArray, id3Metadata: com.google.android.exoplayer2.metadata.Metadata?): Format {
        streamMarkerAndInfoBlock[4] = 0x80.toByte()
        val merged = if (metadata == null) id3Metadata else metadata.copyWithAppendedEntriesFrom(id3Metadata)
        return Format.Builder()
            .setSampleMimeType("audio/flac")
            .setMaxInputSize(if (maxFrameSize > 0) maxFrameSize else Format.NO_VALUE)
            .setChannelCount(channels)
            .setSampleRate(sampleRate)
            .setInitializationData(listOf(streamMarkerAndInfoBlock))
            .setMetadata(merged)
            .build()
    }
}

/** FlacReader's FlacOggSeeker: the stream's seek table and where its first frame starts. */
class MetadataSeeker {
    @JvmField var streamMetadata: StreamFormat? = null
    @JvmField var seekTable: com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable? = null
    @JvmField var firstFrameOffset = -1L
    @JvmField var pendingSeekGranule = -1L
}

/** media3's Clock (obfuscated hc4): a is the system clock (the scheduler reads SystemClock itself). */
class hc4 {
    companion object {
        @JvmField
        val a = hc4()
    }
}

/** SampleStream (obfuscated pw3): f skips to positionUs and gives how many samples were skipped. */
interface pw3 {
    fun f(positionUs: Long): Int
}

/** DecoderCounters (obfuscated ku0): d skipped input buffers, f dropped-to-keyframe buffers, j dropped-to-keyframe events. */
class ku0 {
    @JvmField var d = 0
    @JvmField var f = 0
    @JvmField var j = 0
}

/** The renderer's frame-drop listener (obfuscated hg0). */
interface hg0 {
    fun a(renderedFirstFrame: Boolean)
}

/**
 * MediaCodecVideoRenderer as its release control uses it (obfuscated gq2): i its sample stream, k the
 * stream offset, z0 its counters, Z0 the buffers in the codec, O0 the frame-drop listener; I0 counts
 * dropped buffers, L says whether the codec must be flushed, V flushes or reinitializes it.
 */
abstract class gq2 {
    @JvmField var i: pw3? = null
    @JvmField var k = 0L
    @JvmField val z0 = ku0()
    @JvmField var Z0 = 0
    @JvmField var O0: hg0? = null

    abstract fun I0(droppedInputBufferCount: Int, droppedDecoderBufferCount: Int)

    abstract fun L(): Boolean

    abstract fun V()
}

/** VideoFrameReleaseControl.FrameReleaseInfo (obfuscated oa1): a how early the frame is (us), b its release time (ns). */
class oa1 {
    @JvmField var a = -9223372036854775807L
    @JvmField var b = -9223372036854775807L
}

/** Assertion failure helper (obfuscated m35): m throws IllegalStateException. */
object m35 {
    @JvmStatic
    fun m() {
        throw IllegalStateException()
    }
}

/** FixedFrameRateEstimator.Matcher (obfuscated rj1): whether the last 15 frame durations matched the first. */
class rj1 {
    private var firstFramePresentationTimeNs = 0L
    private var firstFrameDurationNs = 0L
    private var lastFramePresentationTimeNs = 0L
    private var recentFrameOutlierCount = 0

    /** frameCount */
    @JvmField var d = 0L

    /** matchingFrameCount */
    @JvmField var e = 0L

    /** matchingFrameDurationSumNs */
    @JvmField var f = 0L

    /** recentFrameOutlierFlags */
    @JvmField val g = BooleanArray(15)

    /** isSynced: more than 15 frames and no outlier among the recent ones. */
    fun a(): Boolean = d > 15 && recentFrameOutlierCount == 0

    /** onNextFrame: a duration within 1 ms of the first one matches; others are recent outliers. */
    fun b(framePresentationTimeNs: Long) {
        if (d == 0L) {
            firstFramePresentationTimeNs = framePresentationTimeNs
        } else if (d == 1L) {
            firstFrameDurationNs = framePresentationTimeNs - firstFramePresentationTimeNs
            f = firstFrameDurationNs
            e = 1
        } else {
            val lastFrameDurationNs = framePresentationTimeNs - lastFramePresentationTimeNs
            val index = (d % 15).toInt()
            if (Math.abs(lastFrameDurationNs - firstFrameDurationNs) <= 1_000_000) {
                e++
                f += lastFrameDurationNs
                if (g[index]) {
                    g[index] = false
                    recentFrameOutlierCount--
                }
            } else if (!g[index]) {
                g[index] = true
                recentFrameOutlierCount++
            }
        }
        d++
        lastFramePresentationTimeNs = framePresentationTimeNs
    }

    /** reset */
    fun c() {
        d = 0
        e = 0
        f = 0
        recentFrameOutlierCount = 0
        g.fill(false)
    }
}

/** FixedFrameRateEstimator (obfuscated sj1): a the current matcher, b the candidate, c candidate in use, d last time (ns), e frames since sync. */
class sj1 {
    @JvmField var a = rj1()
    @JvmField var b = rj1()
    @JvmField var c = false
    @JvmField var d = -9223372036854775807L
    @JvmField var e = 0
}

/** VSyncSampler (obfuscated vq4): a the last sampled vsync time (ns); b its handler (2 adds, 3 removes an observer). */
class vq4 private constructor() : android.view.Choreographer.FrameCallback, android.os.Handler.Callback {
    @Volatile
    @JvmField
    var a = -9223372036854775807L

    @JvmField
    val b: android.os.Handler

    private var choreographer: android.view.Choreographer? = null
    private var observerCount = 0

    init {
        val thread = android.os.HandlerThread("ExoPlayer:FrameReleaseChoreographer")
        thread.start()
        b = android.os.Handler(thread.looper, this)
        b.sendEmptyMessage(1)
    }

    override fun doFrame(vsyncTimeNs: Long) {
        a = vsyncTimeNs
        choreographer?.postFrameCallbackDelayed(this, 500)
    }

    override fun handleMessage(message: android.os.Message): Boolean {
        when (message.what) {
            // media3 catches the RuntimeException that Choreographer.getInstance can throw and
            // leaves sampling off; here it escapes handleMessage on the sampler thread.
            1 -> choreographer = android.view.Choreographer.getInstance()
            2 -> if (++observerCount == 1) choreographer?.postFrameCallback(this)
            3 -> if (--observerCount == 0) {
                choreographer?.removeFrameCallback(this)
                a = -9223372036854775807L
            }
            else -> return false
        }
        return true
    }

    companion object {
        /** The one sampler of the process. */
        @JvmStatic
        val instance: vq4 by lazy { vq4() }
    }
}

/** VideoFrameReleaseHelper's display listener (obfuscated uq4): a the display manager, b the helper it updates. */
class uq4(@JvmField val a: android.hardware.display.DisplayManager, @JvmField val b: wq4) :
    android.hardware.display.DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {
    }

    override fun onDisplayRemoved(displayId: Int) {
    }

    override fun onDisplayChanged(displayId: Int) {
        if (displayId == android.view.Display.DEFAULT_DISPLAY) wq4.a(b, a.getDisplay(displayId))
    }
}

/**
 * VideoFrameReleaseHelper (obfuscated wq4): a the frame-rate estimator, b/c the display listener and
 * vsync sampler, d started, f the format frame rate, i the playback speed, k/l the vsync duration and
 * offset (ns), m the frame index, n/o the pending anchor, p/q the anchor (frame index, release ns).
 * No output surface is held here, so c(), d(force) and b() (the surface frame-rate updates) have nothing to tell.
 */
class wq4(context: android.content.Context) {
    @JvmField val a = sj1()
    @JvmField val b: uq4?
    @JvmField val c: vq4?
    @JvmField var d = false
    @JvmField var f = -1f
    @JvmField var i = 1f
    @JvmField var k = -9223372036854775807L
    @JvmField var l = -9223372036854775807L
    @JvmField var m = 0L
    @JvmField var n = -1L
    @JvmField var o = 0L
    @JvmField var p = -1L
    @JvmField var q = 0L

    init {
        val displayManager = context.getSystemService(android.content.Context.DISPLAY_SERVICE) as android.hardware.display.DisplayManager?
        b = displayManager?.let { uq4(it, this) }
        c = if (b != null) vq4.instance else null
    }

    /** updateSurfaceMediaFrameRate */
    fun c() {
    }

    /** updateSurfacePlaybackFrameRate */
    fun d(forceUpdate: Boolean) {
    }

    /** clearSurfaceFrameRate */
    fun b() {
    }

    companion object {
        /** updateDefaultDisplayRefreshRateParams: the vsync period from the display, offset at 80% of it. */
        @JvmStatic
        fun a(helper: wq4, display: android.view.Display?) {
            if (display != null) {
                helper.k = (1_000_000_000L / display.refreshRate.toDouble()).toLong()
                helper.l = helper.k * 80 / 100
            } else {
                helper.k = -9223372036854775807L
                helper.l = -9223372036854775807L
            }
        }
    }
}

/** The render control's pending-frame holder (its capacity; nothing else is read). */
class OrderedBuffer(@JvmField val capacity: Int)

/** TimedValueQueue in the shape TimelineQueue calls: values in the order added, each with its time. */
class LongQueue {
    private val timestamps = java.util.ArrayDeque<Long>()
    private val values = java.util.ArrayDeque<Any?>()

    @Synchronized
    fun add(timestamp: Long, value: Any?) {
        // media3's TimedValueQueue clears all values first when the new timestamp is not above the
        // last one; here every value is appended, so a time that goes back keeps the older values.
        timestamps.addLast(timestamp)
        values.addLast(value)
    }

    @Synchronized
    fun size(): Int = values.size

    /** The oldest value (null when empty). */
    @Synchronized
    fun poll(): Any? {
        if (values.isEmpty()) return null
        timestamps.removeFirst()
        return values.removeFirst()
    }

    @Synchronized
    fun clear() {
        timestamps.clear()
        values.clear()
    }
}

/** LongArrayQueue as TimelineQueue fills it in place: head, size, values and the index mask. */
class LongRingBuffer(@Suppress("UNUSED_PARAMETER") minCapacity: Int) {
    @JvmField var head = 0
    @JvmField var size = 0
    /**
     * minCapacity is ignored, so values starts empty with mask 0; media3's LongArrayQueue
     * allocates a power-of-two array of at least minCapacity, so 10 gives 16 with mask 15.
     */
    @JvmField var values = LongArray(0)
    @JvmField var mask = 0
}
