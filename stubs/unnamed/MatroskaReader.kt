// Stand-in for the state of media3's Matroska extractor (obfuscated internals of
// androidx.media3 extractor, not had under these names), read by EventDispatcher2.parseBlock /
// parseElement. It holds the fields those cases read and write; nothing in the app parses
// Matroska files, so the sample hand-off below has nowhere to go.
package unnamed

import android.util.SparseArray

class MatroskaReader {
    val varintReader = VarintReader()
    val tracks = SparseArray<TrackState>()
    val seekEntryIdBytes = ee.Scratch(4)
    val scratch = ee.Scratch(4)
    val blockAdditionalData = ee.Scratch(0)
    var currentTrack = TrackState()

    var blockState = 0
    var blockTrackNumber = 0
    var blockTrackNumberLength = 0
    var blockDurationUs = 0L
    var blockSampleCount = 0
    var blockSampleSizes = IntArray(0)
    var blockSampleIndex = 0
    var blockTimeUs = 0L
    var blockFlags = 0
    var blockAdditionalId = 0
    var blockHasReferenceBlock = false
    var clusterTimecodeUs = 0L
    var seekEntryId = 0
    var seekEntryPosition = 0L
    var segmentContentPosition = 0L
    var discardPaddingNs = 0L
    var timecodeScale = 1000000L
    var seenClusterPositionForCuePoint = false
    val cueTimesUs = ArrayList<Long>()
    val cueClusterPositions = ArrayList<Long>()

    fun scaleTimecodeToUs(timecode: Long): Long = timecode * timecodeScale / 1000

    fun readScratch(input: ee, length: Int) {
        if (scratch.a.size < length) scratch.a = scratch.a.copyOf(length)
        input.readFully(scratch.a, 0, length)
    }

    fun writeSampleData(input: ee, track: TrackState, size: Int, isBlockGroup: Boolean): Int {
        input.k(size)
        return size
    }

    fun commitSample(track: TrackState, timeUs: Long, flags: Int, size: Int, offset: Int) {}

    fun assertInTrackEntry(id: Int) {}

    fun assertInCues(id: Int) {}

    class VarintReader {
        var lastLength = 0

        /**
         * Reads one byte and keeps its low seven bits whatever the arguments, whereas media3's
         * VarintReader takes the length (up to eight bytes) from the first byte's leading zeros.
         */
        fun readUnsignedVarint(input: ee, allowEndOfInput: Boolean, removeLengthMask: Boolean, maximumAllowedLength: Int): Long {
            lastLength = 1
            val one = ByteArray(1)
            input.readFully(one, 0, 1)
            return (one[0].toInt() and 0x7F).toLong()
        }
    }
}
