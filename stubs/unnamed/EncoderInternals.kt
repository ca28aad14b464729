// Stand-ins for Firebase encoders' JSON writer internals (obfuscated `sb2` = the value-encoder
// context) and the small buffer / collection helpers EventDispatcher2's other cases use.
package unnamed

import java.io.InputStream
import java.io.Writer
import java.nio.ByteBuffer
import java.nio.charset.Charset

class JsonWriterConfig(
    val objectEncoders: Map<Class<*>, Any?>,
    val valueEncoders: Map<Class<*>, Any?>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean
)

class sb2(
    @JvmField val b: Writer,
    val objectEncoders: Map<Class<*>, Any?>,
    val valueEncoders: Map<Class<*>, Any?>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean
) {
    fun h(obj: Any?): sb2 {
        b.write(obj.toString())
        return this
    }

    fun j() {}
}

class ByteBufferHolder(stream: InputStream, charset: Charset) {
    val buffer: ByteBuffer = ByteBuffer.wrap(stream.readBytes())
}

class BufferPool {
    var totalSize = 0
    val buffers = ArrayDeque<ByteArray>()

    companion object {
        @JvmField
        val shared = BufferPool()
    }
}

object PoolLimits {
    @JvmField
    var maxBytes = 64 * 1024
}

/** Kotlin's internal collectionSizeOrDefault. */
/** A set of selected positions (a RecyclerView selection tracker's model). */
class SelectionSet {
    val positions = HashSet<Int>()

    fun select(position: Int) {
        positions.add(position)
    }
}
