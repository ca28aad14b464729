// Stand-ins for Cronet/OkHttp-bridge internals (obfuscated: xp3 = Request, dr3 = Response, and the
// call / callback / fetch helpers) and androidx.core's content-URI sources, which EventDispatcher2's
// fetch and content-info cases read. Nothing in the app makes these calls.
package unnamed

import java.util.concurrent.Future

class xp3(val draft: Any?) {
    fun a(): Draft = Draft()

    class Draft {
        var url: String? = null

        fun url(url: String): Draft {
            this.url = url
            return this
        }
    }
}

class dr3

class ResponseContent

class ResponseBuilder {
    var request: xp3? = null
    var priorResponse: dr3? = null

    fun build(): dr3 = dr3()

    /** The exchange the headers were read on (HttpExchange.readResponseHeaders2). */
    @JvmField
    var exchange: Any? = null
}

object Fetch {
    @JvmField
    val sharedConfig = Any()

    @JvmStatic
    fun toResponseBuilder(request: xp3, info: org.chromium.net.UrlResponseInfo?, body: ResponseContent?): ResponseBuilder =
        ResponseBuilder().also { it.request = request }
}

class CronetCall(val converter: Any?)

class Pending(
    val responseInfoFuture: Future<*>,
    val bodyFuture: Future<*>,
    val redirectResponses: List<Any?>
)

object Checks {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        require(condition) { message }
    }

    /** Fails with message (DataStore's check on a frozen MutablePreferences). */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** Fails with message when value is null (Preconditions.checkNotNull). */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /** Preconditions.checkArgument without a message. */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        require(condition)
    }

    /** Guava's ObjectArrays.checkElementsNotNull: the first [length] items must not be null. */
    @JvmStatic
    fun checkLength(length: Int, items: Array<Any?>): Array<Any?> {
        for (i in 0 until length) {
            if (items[i] == null) throw NullPointerException("at index $i")
        }
        return items
    }
}

/** androidx.core InputContentInfoCompat source (API 25+) / legacy source; kind 1 = legacy. */
class ContentUriSource(val contentUri: Any?, val description: Any?, val linkUri: Any?)

class LegacyUriSource(val owner: Any?, val request: Any?, val callback: Any?, val kind: Int)
