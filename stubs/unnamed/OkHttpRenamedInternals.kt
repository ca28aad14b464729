// Stand-ins for renamed OkHttp/Okio and Cronet-wrapper internals that are not had under these names
// (OkHttp is not a dependency here); only the members the group-D files call (RequestBodies,
// StrictHostnameVerifier, TrustRootChainCleaner, ChromiumUploadProvider).
package unnamed

import java.net.InetAddress
import java.nio.charset.Charset
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import okio.blackholeSink
import okio.buffer

/** OkHttp's MediaType: the type text and its charset parameter, if any. */
class ContentType(@JvmField val mediaType: String, private val charsetName: String?) {
    /** The charset parameter, or null when absent or unknown. */
    fun charset(): Charset? = try {
        charsetName?.let { Charset.forName(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun toString(): String = mediaType

    companion object {
        /**
         * OkHttp's chooseCharset: the type's charset, else UTF-8 with the type given a
         * "charset=utf-8" parameter; no type means UTF-8 and no type.
         */
        @JvmStatic
        fun charsetAndType(contentType: ContentType?): Pair<Charset, ContentType?> {
            if (contentType == null) return Pair(Charsets.UTF_8, null)
            val charset = contentType.charset() ?: return Pair(Charsets.UTF_8, ContentType("$contentType; charset=utf-8", "utf-8"))
            return Pair(charset, contentType)
        }

        /** type "/" subtype, as a media type starts. */
        @JvmField
        val TYPE_SUBTYPE = Regex("""([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)""")

        /** MediaType.get (toMediaType): IllegalArgumentException when the text has no type/subtype. */
        @JvmStatic
        fun get(text: String): ContentType {
            val parts = text.split(';')
            require(TYPE_SUBTYPE.matches(parts[0].trim())) { "No subtype found for: \"$text\"" }
            var charsetName: String? = null
            for (part in parts.drop(1)) {
                val parameter = part.trim()
                val equals = parameter.indexOf('=')
                // OkHttp's MediaType.get rejects a parameter that is not name=value and a second
                // charset that differs from the first, each with IllegalArgumentException; here a
                // malformed parameter is skipped and the last charset parameter wins.
                if (equals > 0 && parameter.substring(0, equals).trim().equals("charset", ignoreCase = true)) {
                    charsetName = parameter.substring(equals + 1).trim().trim('"')
                }
            }
            return ContentType(text, charsetName)
        }
    }
}

/** OkHttp's request body over a byte array slice (count before offset, as the caller passes them). */
class BytesRequestBody(
    @JvmField val contentType: ContentType?,
    @JvmField val content: ByteArray,
    @JvmField val byteCount: Int,
    @JvmField val offset: Int,
)

/** OkHttp's internal Util: bounds checks. */
object CloseUtils {
    /** Throws ArrayIndexOutOfBoundsException unless offset and count lie within size. */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, count: Long) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }

    /** Closes closeable, ignoring a failure to close (and a null). */
    @JvmStatic
    fun closeQuietly(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /** Headers whose values are never printed: Authorization, Cookie, Proxy-Authorization, Set-Cookie. */
    @JvmStatic
    fun isSensitive(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) || name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) || name.equals("Set-Cookie", ignoreCase = true)
}

/** OkHttp's Headers.Builder: the flat name/value list a Headers copy starts from. */
class HeadersBuilder(@Suppress("UNUSED_PARAMETER") marker: Int) {
    @JvmField
    val namesAndValues: MutableList<String> = ArrayList(20)
}

/** OkHttp's IP-literal host helpers (hostname verification). */
object IpAddressUtils {
    /** An IPv6 literal (has a colon) or a dotted IPv4 literal. */
    val ipAddressRegex = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    /** IPv6 literals in their canonical text (brackets dropped); other hosts lower-cased. */
    fun canonicalizeHost(host: String): String {
        // A host without a colon is only lower-cased here, whereas OkHttp's canonical host also
        // converts it to ASCII and rejects an invalid name by giving null.
        if (!host.contains(":")) return host.lowercase(Locale.US)
        val literal = host.removePrefix("[").removeSuffix("]")
        // Java's hostAddress writes an IPv6 address in full, so "[::1]" gives "0:0:0:0:0:0:0:1"
        // here where OkHttp gives "::1"; an unparsable literal comes back as written, where OkHttp
        // gives null.
        return try {
            // A literal with a colon is parsed, never looked up.
            InetAddress.getByName(literal).hostAddress ?: literal
        } catch (e: Exception) {
            literal
        }
    }
}

/** OkHttp's CertificateChainCleaner: turns a peer chain into the path to a trusted root. */
abstract class lv3 {
    abstract fun n(certs: List<Certificate>, hostname: String): List<Certificate>
}

/** OkHttp's TrustRootIndex: the trusted CA that issued and signed a certificate, if any. */
interface ok4 {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}

/** Hands Cronet sink calls on to the platform's UploadDataSink (HttpEngine). */
class UploadDataSinkAdapter(private val sink: android.net.http.UploadDataSink) : org.chromium.net.UploadDataSink() {
    override fun onReadSucceeded(finalChunk: Boolean) = sink.onReadSucceeded(finalChunk)

    override fun onReadError(exception: Exception) = sink.onReadError(exception)

    override fun onRewindSucceeded() = sink.onRewindSucceeded()

    override fun onRewindError(exception: Exception) = sink.onRewindError(exception)
}

/** OkHttp's HttpUrl (obfuscated sx1): i() is uri(). */
class sx1(private val url: String) {
    fun i(): java.net.URI = java.net.URI(url)

    override fun toString(): String = url
}

/** OkHttp's Address (obfuscated tb): h is its url, g its proxy selector. */
class tb(@JvmField val h: sx1, @JvmField val g: java.net.ProxySelector)

/** OkHttp's RouteDatabase (obfuscated pt3): routes that failed recently (marker). */
class pt3

/** OkHttp's RealCall (obfuscated jm3): d is its event listener. */
class jm3(@JvmField val d: Any)

/** OkHttp's internal Util list helpers (obfuscated k35). */
object k35 {
    /** immutableListOf: an unmodifiable copy of the elements. */
    @JvmStatic
    fun k(vararg elements: Any?): List<Any?> = java.util.Collections.unmodifiableList(elements.toList())

    /** toImmutableList: an unmodifiable copy of the list. */
    @JvmStatic
    fun j(list: List<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList<Any?>(list))
}

/** okio's BufferedSource as SourceInputStream holds it: a Buffer (kind 0) or a RealBufferedSource (kind 1). */
interface BufferedSourceInput

/** okio's Segment: a run of bytes data[pos until limit], linked to the next one. */
class BufferSegment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int) {
    @JvmField
    var next: BufferSegment? = null

    /** Unlinks this segment and gives the one after it (null when it was the last). */
    fun pop(): BufferSegment? {
        val result = next
        next = null
        return result
    }
}

/** okio's SegmentPool: the pool of spare segments is not kept here; a spent segment is left to the GC. */
object SegmentRecycler {
    @JvmStatic
    fun recycle(segment: BufferSegment) {
        segment.next = null
    }
}

/** okio's Buffer: size bytes held in a list of segments starting at head. */
class SegmentedBuffer : BufferedSourceInput {
    @JvmField var size = 0L
    @JvmField var head: BufferSegment? = null

    /** The next byte; EOFException when empty. */
    fun readByte(): Byte {
        val segment = head ?: throw java.io.EOFException()
        val value = segment.data[segment.pos++]
        size--
        if (segment.pos == segment.limit) release(segment)
        return value
    }

    /** Copies up to byteCount bytes of the head segment into sink; -1 when empty. */
    fun read(sink: ByteArray, offset: Int, byteCount: Int): Int {
        CloseUtils.checkOffsetAndCount(sink.size.toLong(), offset.toLong(), byteCount.toLong())
        val segment = head ?: return -1
        val count = minOf(byteCount, segment.limit - segment.pos)
        System.arraycopy(segment.data, segment.pos, sink, offset, count)
        segment.pos += count
        size -= count
        if (segment.pos == segment.limit) release(segment)
        return count
    }

    private fun release(segment: BufferSegment) {
        head = segment.pop()
        SegmentRecycler.recycle(segment)
    }
}

/** okio's Source as a buffered source reads it: up to byteCount bytes into sink, or -1 at the end. */
interface SegmentSource {
    fun read(sink: SegmentedBuffer, byteCount: Long): Long
}

/** okio's RealBufferedSource: a source read through its buffer until closed. */
class SourceReader(@JvmField val source: SegmentSource) : BufferedSourceInput, java.io.Closeable {
    @JvmField val buffer = SegmentedBuffer()
    @JvmField var closed = false

    /**
     * okio's RealBufferedSource.close also closes the underlying source; this stub only marks
     * itself closed and empties its buffer, so source is never closed.
     */
    override fun close() {
        if (closed) return
        closed = true
        buffer.head = null
        buffer.size = 0L
    }
}

/** Kotlin's check() failure: an IllegalStateException with the message. */
object StateChecks {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}

/** OkHttp's ResponseBody (obfuscated hr3): length, type and the source of a response's body. */
abstract class hr3 : java.io.Closeable {
    abstract fun contentLength(): Long

    abstract fun contentType(): ContentType?

    abstract fun source(): okio.BufferedSource

    /** Closes the body's source, ignoring a failure to close. */
    override fun close() {
        CloseUtils.closeQuietly(source())
    }

    companion object {
        /** The empty body: no bytes, no type. */
        @JvmField
        val EMPTY: hr3 = object : hr3() {
            private val empty = okio.Buffer()

            override fun contentLength(): Long = 0L

            override fun contentType(): ContentType? = null

            override fun source(): okio.BufferedSource = empty
        }
    }
}

/** OkHttp's DiskLruCache.Snapshot (obfuscated f21): c holds one source per cache entry file. */
class f21(@JvmField val c: List<okio.Source>) : java.io.Closeable {
    override fun close() {
        // OkHttp's Snapshot.close closes each source quietly; here the first source that fails to
        // close throws, and the sources after it stay open.
        for (source in c) source.close()
    }
}

/** The cached body's source (obfuscated v50): closing it closes the cache snapshot too. */
class v50(delegate: okio.Source, private val body: HttpResponseBody) : okio.ForwardingSource(delegate) {
    override fun close() {
        body.response.close()
        super.close()
    }
}

/** OkHttp's internal Util constants (obfuscated j35): a is the empty byte array. */
object j35 {
    @JvmField
    val a = ByteArray(0)
}

/** OkHttp's RealConnection: one pooled connection, its calls (weak references) and socket. */
class RealConnection(@JvmField val socket: java.net.Socket?) : ConnectionCarrier {
    @JvmField var idleAtNanos = Long.MAX_VALUE
    @JvmField val calls: MutableList<java.lang.ref.Reference<*>> = ArrayList()
    @JvmField var noNewExchanges = false

    /** Takes no more exchanges (an upgraded or failed connection). */
    @Synchronized
    fun noNewExchanges() {
        noNewExchanges = true
    }

    /** A failed exchange: a connection that broke mid-call takes no new exchanges. */
    @Synchronized
    override fun trackFailure(call: HttpCall, e: java.io.IOException) {
        // OkHttp's trackFailure depends on the failure: an HTTP/2 stream reset for cancel leaves
        // the connection usable, and a first refused stream is only counted. This stub marks the
        // connection for no new exchanges on every failure.
        noNewExchanges = true
    }
}

/** OkHttp's TaskQueue as the pool uses it: the cleanup tasks scheduled for it. */
class ConnectionTaskQueue {
    private val tasks = ArrayList<ScheduledTask>()

    /** Drops every scheduled task. */
    @Synchronized
    fun cancelAll() {
        // OkHttp's TaskQueue.cancelAll drops only tasks marked cancelable and never stops one
        // already running; this stub drops every task.
        tasks.clear()
    }
}

/** OkHttp's RealConnectionPool: idle connections kept for keepAliveNanos, at most maxIdleConnections. */
class RealConnectionPool(@JvmField val maxIdleConnections: Int, @JvmField val keepAliveNanos: Long) {
    @JvmField val connections = java.util.concurrent.ConcurrentLinkedQueue<RealConnection>()
    @JvmField val cleanupQueue = ConnectionTaskQueue()

    /** The calls still using connection: references whose call is gone are pruned first. */
    fun countActiveCalls(connection: RealConnection, now: Long): Int {
        val iterator = connection.calls.iterator()
        while (iterator.hasNext()) {
            // When a call's reference has been cleared, OkHttp's pool logs a leaked-response
            // warning and sets noNewExchanges on the connection; this stub only removes the
            // reference.
            if (iterator.next().get() == null) iterator.remove()
        }
        if (connection.calls.isEmpty()) connection.idleAtNanos = now - keepAliveNanos
        return connection.calls.size
    }
}

/** A journal writer that discards what is written (okio's blackhole sink, buffered). */
object DiscardingJournal {
    @JvmStatic
    fun open(): okio.BufferedSink = okio.blackholeSink().buffer()
}

/** okio's ByteString (obfuscated g50): immutable bytes compared by content. */
class g50(private val data: ByteArray) {
    /** size */
    fun d(): Int = data.size

    /** getByte */
    fun i(index: Int): Byte = data[index]

    /** internalArray: the bytes themselves, not copied. */
    fun h(): ByteArray = data

    /** indexOf(other, fromIndex): the first index at or after fromIndex where other starts, or -1. */
    fun f(other: ByteArray, fromIndex: Int): Int {
        for (index in maxOf(fromIndex, 0)..data.size - other.size) {
            if (startsAt(index, other)) return index
        }
        return -1
    }

    private fun startsAt(offset: Int, other: ByteArray): Boolean {
        for (k in other.indices) {
            if (data[offset + k] != other[k]) return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean = other is g50 && other.data.contentEquals(data)

    override fun hashCode(): Int = data.contentHashCode()

    /**
     * okio's ByteString.toString gives a bracketed summary such as "[text=abc]" or "[hex=...]" for
     * bytes that are not text; this stub gives the raw bytes decoded as UTF-8.
     */
    override fun toString(): String = String(data, Charsets.UTF_8)

    companion object {
        /** EMPTY */
        @JvmField
        val d_3 = g50(ByteArray(0))

        /** indexOf: the first index of other in bytes, or -1. */
        @JvmStatic
        fun g(bytes: g50, other: g50): Int = bytes.f(other.data, 0)
    }
}

/** okio's ByteString.Companion (obfuscated g71): l is encodeUtf8. */
object g71 {
    @JvmStatic
    fun l(text: String): g50 = g50(text.toByteArray(Charsets.UTF_8))
}

/** okio's Path (obfuscated za3): a holds its bytes. */
class za3(@JvmField val a: g50) {
    /** volumeLetter: the drive letter of a slash-free "C:..." path, else null. */
    fun e(): Char? {
        if (a.f(byteArrayOf('/'.code.toByte()), 0) != -1) return null
        if (a.d() < 2 || a.i(1) != ':'.code.toByte()) return null
        val letter = a.i(0).toInt().toChar()
        return if (letter in 'a'..'z' || letter in 'A'..'Z') letter else null
    }

    override fun toString(): String = a.toString()

    companion object {
        /** DIRECTORY_SEPARATOR: this system's separator. */
        @JvmField
        val b: String = java.io.File.separator
    }
}

/** okio's Buffer (obfuscated u30): bytes read from the front and written at the back. */
class u30 {
    private var data = ByteArray(16)
    private var start = 0
    private var end = 0

    /** size */
    val b_3: Long
        get() = (end - start).toLong()

    private fun append(source: ByteArray, offset: Int, count: Int) {
        if (end + count > data.size) {
            val grown = ByteArray(maxOf(data.size * 2, end - start + count))
            System.arraycopy(data, start, grown, 0, end - start)
            end -= start
            start = 0
            data = grown
        }
        System.arraycopy(source, offset, data, end, count)
        end += count
    }

    /** write(byteString) */
    fun B(byteString: g50?): u30 {
        val bytes = requireNotNull(byteString).h()
        append(bytes, 0, bytes.size)
        return this
    }

    /** write(source, byteCount): moves byteCount bytes from the front of source to the back of this. */
    fun C(source: u30, byteCount: Long) {
        val count = byteCount.toInt()
        // okio's Buffer.write(source, byteCount) throws ArrayIndexOutOfBoundsException when source
        // holds fewer bytes and rejects a buffer writing into itself; here the shortfall is an
        // EOFException and self-writes are not checked.
        if (count > source.end - source.start) throw java.io.EOFException()
        append(source.data, source.start, count)
        source.start += count
    }

    fun readByte(): Byte {
        if (start == end) throw java.io.EOFException()
        return data[start++]
    }

    fun exhausted(): Boolean = start == end

    /** get(index) */
    fun h(index: Long): Byte {
        if (index < 0 || index >= b_3) throw IndexOutOfBoundsException("index=$index size=$b_3")
        return data[start + index.toInt()]
    }

    /** rangeEquals(offset, bytes) */
    fun j(offset: Long, bytes: g50): Boolean {
        if (offset < 0 || offset + bytes.d() > b_3) return false
        for (k in 0 until bytes.d()) {
            if (data[start + offset.toInt() + k] != bytes.i(k)) return false
        }
        return true
    }

    /** indexOfElement(targetBytes): the first index holding any of the target bytes, or -1. */
    fun s(targetBytes: g50): Long {
        for (index in start until end) {
            for (k in 0 until targetBytes.d()) {
                if (data[index] == targetBytes.i(k)) return (index - start).toLong()
            }
        }
        return -1L
    }

    fun readByteString(byteCount: Long): g50 {
        val count = byteCount.toInt()
        if (count > end - start) throw java.io.EOFException()
        val bytes = data.copyOfRange(start, start + count)
        start += count
        return g50(bytes)
    }
}

/** Cronet's RequestFinishedInfoImpl: the finished request's url, annotations, metrics, reason, response and error. */
abstract class RequestFinishedBase(
    @JvmField val url: String,
    @JvmField val annotations: Collection<*>,
    @JvmField val metrics: org.chromium.net.RequestFinishedInfo.Metrics,
    @JvmField val finishedReason: Int,
    @JvmField val responseInfo: org.chromium.net.UrlResponseInfo?,
    @JvmField val exception: org.chromium.net.CronetException?,
) : org.chromium.net.RequestFinishedInfo()

/** Metrics with no values: the HttpEngine provider measures none. */
class EmptyMetrics : org.chromium.net.RequestFinishedInfo.Metrics()

/** A request-finished listener as the engine keeps it. */
class FinishedListenerHolder(@JvmField val listener: org.chromium.net.RequestFinishedInfo.Listener)

/** The HttpEngine-backed Cronet engine: its request-finished listeners (guarded by the map itself). */
class EngineWrapper {
    @JvmField
    val requestFinishedListeners: MutableMap<org.chromium.net.RequestFinishedInfo.Listener, FinishedListenerHolder> = HashMap()
}

/** The response info of an HttpEngine request, as Cronet's UrlResponseInfo. */
class EngineResponseInfo(private val urlChain: List<String>) : org.chromium.net.UrlResponseInfo() {
    override fun getUrlChain(): List<String> = urlChain
}

/** The posted delivery of a finished request (kind 2) to one listener. */
class TaskRunnable(private val kind: Int, private val holder: Any?, private val info: Any?) : Runnable {
    override fun run() {
        if (kind == 2) (holder as FinishedListenerHolder).listener.onRequestFinished(info as org.chromium.net.RequestFinishedInfo)
    }
}

/** OkHttp's EventListener.Factory as HttpExchange's first constructor takes it (marker). */
interface SourceListener

/** OkHttp's EventListener: the call's event hooks (none are overridden here). */
open class CallEventListener

/** OkHttp's RequestBody: what a request sends. */
abstract class RequestContent {
    @Throws(java.io.IOException::class)
    abstract fun contentLength(): Long
}

/** OkHttp's Request as the exchange and the response read it: its url and body. */
class HttpRequest(@JvmField val url: String, @JvmField val body: RequestContent?)

/** OkHttp's Response as the exchange reads it: its headers. */
class HttpResponse(@JvmField val headers: Headers)

/** OkHttp's ExchangeFinder: finds the connection for an exchange (marker). */
class ExchangeLocator

/** OkHttp's ExchangeCodec.Carrier: the connection an exchange's failures are reported to. */
interface ConnectionCarrier {
    fun trackFailure(call: HttpCall, e: java.io.IOException)
}

/** OkHttp's ExchangeCodec: encodes requests and decodes responses on one connection. */
interface HttpCodec {
    @Throws(java.io.IOException::class)
    fun createRequestBody(request: HttpRequest, contentLength: Long): okio.Sink

    fun connection(): ConnectionCarrier

    @Throws(java.io.IOException::class)
    fun reportedContentLength(response: HttpResponse): Long

    @Throws(java.io.IOException::class)
    fun openResponseBodySource(response: HttpResponse): okio.Source

    @Throws(java.io.IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder?
}

/** OkHttp's RealCall as its exchange uses it: the open bodies and the upgrade state. */
class HttpCall(@JvmField val eventListener: CallEventListener, @JvmField val timeout: okio.AsyncTimeout) {
    @JvmField var exchange: HttpExchange? = null
    @JvmField var timeoutEarlyExit = false
    @JvmField var requestBodyOpen = false
    @JvmField var responseBodyOpen = false
    @JvmField var socketSinkOpen = false
    @JvmField var socketSourceOpen = false
    @JvmField var released = false
    @JvmField var upgradeAllowed = false

    /**
     * RealCall.messageDone: closes the request body, response body, socket sink and socket source
     * as flagged; once none is open the exchange is let go. A detached exchange changes nothing.
     * Gives back e.
     */
    fun messageDone(
        exchange: HttpExchange,
        requestDone: Boolean,
        responseDone: Boolean,
        socketSinkDone: Boolean,
        socketSourceDone: Boolean,
        e: java.io.IOException?,
    ): java.io.IOException? {
        if (exchange != this.exchange) return e
        synchronized(this) {
            if (requestDone) requestBodyOpen = false
            if (responseDone) responseBodyOpen = false
            if (socketSinkDone) socketSinkOpen = false
            if (socketSourceDone) socketSourceOpen = false
            // OkHttp's RealCall.messageDone goes on to callDone, which releases the connection,
            // fires the call's end events and can wrap e as a timeout; this stub only detaches the
            // exchange and gives e back unchanged.
            if (!requestBodyOpen && !responseBodyOpen && !socketSinkOpen && !socketSourceOpen) this.exchange = null
        }
        return e
    }
}

/** Exchange.RequestBodySink: the request body's sink, expecting contentLength bytes. */
class RequestBodySink(
    @JvmField val exchange: HttpExchange,
    delegate: okio.Sink,
    @JvmField val contentLength: Long,
    @JvmField var completed: Boolean,
) : okio.ForwardingSink(delegate)

/** Exchange.ResponseBodySource: the response body's source, expecting contentLength bytes. */
class ResponseBodySource(
    @JvmField val exchange: HttpExchange,
    delegate: okio.Source,
    @JvmField val contentLength: Long,
    @JvmField var completed: Boolean,
) : okio.ForwardingSource(delegate)

/** OkHttp's RealResponseBody: a body read from the connection, typed by its Content-Type header. */
class RealResponseBody(
    private val contentTypeString: String?,
    private val contentLength: Long,
    private val source: okio.BufferedSource,
) : hr3() {
    override fun contentLength(): Long = contentLength

    override fun contentType(): ContentType? = try {
        contentTypeString?.let { ContentType.get(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun source(): okio.BufferedSource = source
}

/** The web socket streams an upgraded exchange hands over (RealWebSocket.Streams). */
class WebSocketStreams(@JvmField val exchange: HttpExchange)

/** OkHttp's Protocol: the wire protocol name ("http/1.1", "h2", ...). */
class WireProtocol(private val protocol: String) {
    override fun toString(): String = protocol
}

/** OkHttp's Handshake: the TLS handshake of a response (marker). */
class HandshakeInfo

/** The timing a response carries (marker). */
class TimingInfo

/** OkHttp's TrailersSource: the trailers after a body; NONE when there are none. */
class TrailersSource {
    companion object {
        @JvmField
        val NONE = TrailersSource()
    }
}

/** OkHttp's CacheControl: the directives of the Cache-Control (and Pragma) headers. */
class CacheDirectives(
    @JvmField val noCache: Boolean = false,
    @JvmField val noStore: Boolean = false,
    @JvmField val maxAgeSeconds: Int = -1,
    @JvmField val isPrivate: Boolean = false,
    @JvmField val isPublic: Boolean = false,
    @JvmField val mustRevalidate: Boolean = false,
    @JvmField val maxStaleSeconds: Int = -1,
    @JvmField val minFreshSeconds: Int = -1,
    @JvmField val onlyIfCached: Boolean = false,
) {
    companion object {
        /** No directives. */
        @JvmField
        val DEFAULT = CacheDirectives()

        /** Reads the directives of every Cache-Control and Pragma header; a bad number counts as -1. */
        @JvmStatic
        fun parse(headers: Headers): CacheDirectives {
            var noCache = false
            var noStore = false
            var maxAge = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStale = -1
            var minFresh = -1
            var onlyIfCached = false
            for (i in 0 until headers.size()) {
                val name = headers.name(i)
                if (!name.equals("Cache-Control", ignoreCase = true) && !name.equals("Pragma", ignoreCase = true)) continue
                // OkHttp's CacheControl.parse also treats ';' as a directive separator and keeps a
                // quoted value's commas together, so private="a, b" is one directive there but two
                // parts here.
                for (part in headers.value(i).split(',')) {
                    val directive = part.trim()
                    val equals = directive.indexOf('=')
                    val key = (if (equals == -1) directive else directive.substring(0, equals)).trim().lowercase(java.util.Locale.US)
                    // OkHttp clamps a negative number to 0 and one past Int.MAX_VALUE to
                    // Int.MAX_VALUE, and an unparsable max-stale gives Int.MAX_VALUE there; here
                    // each of these gives -1, so "max-age=-5" is -5 and "max-stale=abc" is -1.
                    val seconds = if (equals == -1) -1 else directive.substring(equals + 1).trim().trim('"').toIntOrNull() ?: -1
                    when (key) {
                        "no-cache" -> noCache = true
                        "no-store" -> noStore = true
                        "max-age" -> maxAge = seconds
                        "private" -> isPrivate = true
                        "public" -> isPublic = true
                        "must-revalidate" -> mustRevalidate = true
                        "max-stale" -> maxStale = if (equals == -1) Int.MAX_VALUE else seconds
                        "min-fresh" -> minFresh = seconds
                        "only-if-cached" -> onlyIfCached = true
                    }
                }
            }
            return CacheDirectives(noCache, noStore, maxAge, isPrivate, isPublic, mustRevalidate, maxStale, minFresh, onlyIfCached)
        }
    }
}

/** OkHttp's Response.Builder: the values a response is built from. */
class ResultBuilder(@Suppress("UNUSED_PARAMETER") marker: Int) {
    @JvmField var request: HttpRequest? = null
    @JvmField var protocol: WireProtocol? = null
    @JvmField var code = -1
    @JvmField var message: String? = null
    @JvmField var handshake: HandshakeInfo? = null
    @JvmField var headers: HeadersBuilder? = null
    @JvmField var body: hr3? = null
    @JvmField var timing: TimingInfo? = null
    @JvmField var networkResponse: HttpResult? = null
    @JvmField var cacheResponse: HttpResult? = null
    @JvmField var priorResponse: HttpResult? = null
    @JvmField var sentRequestAtMillis = 0L
    @JvmField var receivedResponseAtMillis = 0L
    @JvmField var exchange: HttpExchange? = null
    @JvmField var trailers: TrailersSource? = null
}
