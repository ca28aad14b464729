/*
 * Decodes an HTTP response body into a value of the given Kotlin type by streaming its bytes
 * through a JSON lexer and decoder, without first reading the whole body into a string. The shared
 * format in the companion is built with unknown keys skipped, lenient input allowed, defaults not
 * written and values coerced. A null body or a null byte stream yields null.
 */
package unnamed

import java.io.IOException
import kotlin.reflect.KType as WorkItem

class JsonBodyConverter(private val kType: WorkItem) : BodyConverter<HttpBody, Any> {

    @Throws(IOException::class)
    override fun convert(value: HttpBody?): Any? {
        // The body is closed once decoding finishes or fails
        return value.use { body ->
            val inputStream = body?.byteStream() ?: return null
            val format = json
            val deserializer = SerializerLookup.serializerFor(JsonFormat.DEFAULT.module, kType) as ValueDeserializer
            val reader = StreamCharReader(inputStream)
            try {
                // The lexer takes a 16384-char buffer from the shared pool; the finally blocks
                // release the lexer, then the reader, even when decoding throws.
                val lexer = StreamLexer(reader, CharBufferPool.shared.take(16384), format.configuration)
                try {
                    val data = StreamingDecoder(format, DecodeMode.OBJ, lexer, deserializer.descriptor, null).decodeValue(deserializer)
                    lexer.expectEnd()
                    data
                } finally {
                    lexer.release()
                }
            } finally {
                reader.release()
            }
        }
    }

    companion object {
        private val json: JsonFormat = CoroutineLauncher.createJson { builder: JsonSettingsBuilder ->
            builder.skipUnknownKeys = true
            builder.allowLenient = true
            builder.writeDefaults = false
            builder.coerceValues = true
        }
    }
}
