// Stand-ins for the media extractor internals that AppUtils.sniffFile works on (an MP4 sniffer
// from a media library that is not in the build): the peekable input, the scratch byte reader and
// the sniff failure values. The reader does the real big-endian reads.
package unnamed

interface ExtractorSource {
    val length: Long
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun peekInto(offset: Int, length: Int, target: ByteArray)
    fun peekPosition(): Long
    fun advancePeekPosition(length: Int)
}

class ByteScanner(size: Int) {
    @JvmField var data = ByteArray(size)
    private var position = 0
    private var limit = size

    fun reset(newLimit: Int) {
        if (data.size < newLimit) data = ByteArray(newLimit)
        position = 0
        limit = newLimit
    }

    /**
     * No range check here, unlike media3's ParsableByteArray.setLimit, which asserts the limit
     * lies between zero and the data length.
     */
    fun setLimit(newLimit: Int) {
        limit = newLimit
    }

    fun bytesLeft(): Int = limit - position

    /**
     * The position may pass the limit here, whereas media3's ParsableByteArray rejects a skip
     * beyond its limit.
     */
    fun skipBytes(count: Int) {
        position += count
    }

    fun readInt(): Int {
        val value = ((data[position].toInt() and 0xFF) shl 24) or
            ((data[position + 1].toInt() and 0xFF) shl 16) or
            ((data[position + 2].toInt() and 0xFF) shl 8) or
            (data[position + 3].toInt() and 0xFF)
        position += 4
        return value
    }

    fun readUnsignedInt(): Long = readInt().toLong() and 0xFFFFFFFFL

    fun readUnsignedLongToLong(): Long {
        val high = readUnsignedInt()
        val low = readUnsignedInt()
        val value = (high shl 32) or low
        if (value < 0) throw IllegalStateException("Top bit not zero: $value")
        return value
    }
}

open class SniffFailure

class SniffSizeFailure(val code: Int) : SniffFailure()

class SniffBrandFailure(val code: Int) : SniffFailure()

object SniffFailures {
    @JvmField val noBrand = SniffFailure()
}

object FragmentationFailures {
    @JvmField val fragmented = SniffFailure()
    @JvmField val notFragmented = SniffFailure()
}
