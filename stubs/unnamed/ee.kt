// Stand-in for media3's ExtractorInput (obfuscated `ee`): k = skipFully, readFully. Scratch is
// its ParsableByteArray (obfuscated: a = data, C = reset(limit), F = setPosition, v = readUnsignedInt).
package unnamed

interface ee {
    fun k(length: Int)
    fun readFully(target: ByteArray, offset: Int, length: Int)

    class Scratch(size: Int) {
        @JvmField
        var a = ByteArray(size)
        private var position = 0

        fun C(limit: Int) {
            if (a.size < limit) a = ByteArray(limit)
            position = 0
        }

        fun F(position: Int) {
            this.position = position
        }

        fun v(): Long {
            var value = 0L
            for (i in 0 until 4) value = (value shl 8) or (a[position + i].toLong() and 0xFF)
            position += 4
            return value
        }
    }
}
