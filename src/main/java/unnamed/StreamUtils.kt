package unnamed

import java.io.InputStream
import java.io.OutputStream

/** Plain stream copies, for when a file copy has to go byte by byte. */
object StreamUtils {
    /** Copies everything left in input to output; neither stream is closed. */
    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /** Reads everything left in the stream; the stream is not closed. */
    @JvmStatic
    fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
