// Renamed kotlinx.coroutines / kotlinx.serialization / Guava internals not had under these names
// (internal in Kotlin or package-private in Guava, so the files cannot reach the real ones from
// Kotlin): only the members TokenDispatchLambda, IndexedFlowCollector, SuspendCollectLambda,
// StateFlowHolder, CollectionView, MapKeyCursor, ChannelFlow, ContinuationJob,
// AbstractJobCoroutine and JsonBodyConverter call. Where kotlinx has the logic, the stand-in
// hands over to it (KotlinxLeftoverInternals.java reaches the internal classes from Java).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.yield
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// ---- kotlinx.serialization JSON tree reading (TokenDispatchLambda, MapKeyCursor) ----

/** The deep-recursion scope kotlinx's JsonTreeReader reads nested objects in. */
typealias JsonBuffer = DeepRecursiveScope<Unit, JsonElement>

/** kotlinx AbstractJsonLexer (internal): peeks the next token's class, fails at the current position. */
class JsonTokenReader(@JvmField val lexer: Any) {
    /** A lexer over a whole JSON text. */
    constructor(source: String) : this(KotlinxLeftoverInternals.stringLexer(source))

    fun peekToken(): Byte = KotlinxLeftoverInternals.peekToken(lexer)

    fun failWith(message: String): Nothing = throw KotlinxLeftoverInternals.fail(lexer, message)
}

/** kotlinx JsonTreeReader (internal): reads a value, an object or an array with the real reader at the token it stands on. */
class JsonParser(configuration: JsonConfiguration, reader: JsonTokenReader) {
    @JvmField
    val c: Any = reader
    /**
     * The three reads below ignore their arguments (isString, buffer) and leave it to the real
     * reader to decide from the token it stands on; kotlinx's readValue uses isString to choose
     * between a quoted string and an unquoted literal.
     */
    private val treeReader: Any = KotlinxLeftoverInternals.treeReader(configuration, reader.lexer)

    /** readValue(isString): the string or unquoted literal at the current token. */
    fun parseBoolean(isString: Boolean): JsonElement? = KotlinxLeftoverInternals.read(treeReader)

    /** readObject: the object at the current token (the real reader recurses on its own). */
    suspend fun parseElement(buffer: JsonBuffer): Any? = KotlinxLeftoverInternals.read(treeReader)

    /** readArray: the array at the current token. */
    fun parseNull(): JsonElement? = KotlinxLeftoverInternals.read(treeReader)
}

/**
 * kotlinx JsonTreeDecoder (internal) over one JSON object, with the members MapKeyCursor
 * overrides; polyDiscriminator and defaultsMask are the decompiled call's extra arguments.
 */
abstract class TreeDecoderBase(
    @JvmField val json: kotlinx.serialization.json.Json,
    @JvmField val value: JsonObject,
    @JvmField val polyDiscriminator: String?,
    defaultsMask: Int
) {
    abstract fun elementForTag(tag: String): JsonElement

    abstract fun tagName(descriptor: Descriptor, index: Int): String

    abstract fun rootElement(): JsonElement

    abstract fun objectValue(): JsonObject

    abstract fun finishStructure(descriptor: Descriptor)

    abstract fun nextIndex(descriptor: Descriptor): Int
}

// ---- kotlinx.coroutines flows and channels (IndexedFlowCollector, SuspendCollectLambda, StateFlowHolder) ----

/** kotlinx FlowCollector of any value, under the decompiled name without type arguments. */
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

/**
 * kotlinx BufferedChannel (internal) as combine() (IndexedFlowCollector) and ChannelCoroutine
 * (ContinuationJob) use it: a real Channel underneath, the continuation-passing forms of its
 * operations, and kotlinx's close-handler slot (null, a handler, then the CLOSED / INVOKED marker).
 * resume(cause) is close(cause), sent by the last slot of combine() to finish.
 */
open class LanguageChannel(capacity: Int) {
    @JvmField
    val channel: kotlinx.coroutines.channels.Channel<Any?> = kotlinx.coroutines.channels.Channel(capacity)

    @Volatile
    @JvmField
    var closeHandler: Any? = null

    @Volatile
    private var closedWith: Throwable? = null

    suspend fun send(element: Any?) = channel.send(element)

    fun send(continuation: Continuation<Any?>, element: Any?): Any? =
        (suspend { channel.send(element) }).startCoroutineUninterceptedOrReturn(continuation)

    fun trySend(element: Any?): Any? = channel.trySend(element)

    fun receive(continuation: Continuation<Any?>): Any? =
        (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(continuation)

    fun tryReceive(): Any? = channel.tryReceive()

    fun getOnReceive(): SelectClause1<Any?> = channel.onReceive

    /** The cause the channel was closed with (null for a normal close or while open). */
    fun getCloseCause(): Throwable? = closedWith

    fun resume(cause: Throwable?): Boolean = close(cause)

    fun close(cause: Throwable?): Boolean = closeOrCancel(false, cause)

    /**
     * Closes the channel (cancel also drops what it still buffers); true when this call closed it,
     * and then the registered close handler runs once.
     */
    fun closeOrCancel(cancel: Boolean, cause: Throwable?): Boolean {
        val closedNow = channel.close(cause)
        if (closedNow) closedWith = cause
        if (cancel) {
            channel.cancel(cause as? CancellationException ?: CancellationException("Channel was cancelled").apply { initCause(cause) })
        }
        if (closedNow) invokeCloseHandler()
        return closedNow
    }

    private fun invokeCloseHandler() {
        val handler = closeHandlerUpdater.getAndUpdate(this) {
            if (it == null) ChannelSymbols.HANDLER_CLOSED else ChannelSymbols.HANDLER_INVOKED
        }
        if (handler == null || handler === ChannelSymbols.HANDLER_CLOSED || handler === ChannelSymbols.HANDLER_INVOKED) return
        @Suppress("UNCHECKED_CAST")
        (handler as (Throwable?) -> Unit)(closedWith)
    }

    companion object {
        @JvmField
        val closeHandlerUpdater: AtomicReferenceFieldUpdater<LanguageChannel, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LanguageChannel::class.java, Any::class.java, "closeHandler")

        /** receiveCatching in continuation-passing form: the ChannelResult, or the suspension marker. */
        @JvmStatic
        fun receiveCatchingImpl(channel: LanguageChannel, continuation: Continuation<Any?>): Any? =
            (suspend { channel.channel.receiveCatching() }).startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** The markers of a channel's close-handler slot once the channel is closed. */
class ChannelMarker(private val name: String) {
    override fun toString(): String = "<$name>"
}

object ChannelSymbols {
    @JvmField
    val HANDLER_CLOSED = ChannelMarker("CLOSE_HANDLER_CLOSED")

    @JvmField
    val HANDLER_INVOKED = ChannelMarker("CLOSE_HANDLER_INVOKED")
}

/** A channel's iterator (kotlinx BufferedChannelIterator): the real channel's. */
class Flow3(channel: LanguageChannel) : ChannelIterator<Any?> by channel.channel.iterator()

/** kotlinx ProducerScope as ContinuationJob implements it: a scope that sends, continuation first. */
interface ProducerChannelScope : CoroutineScope {
    fun send(continuation: Continuation<Any?>, element: Any?): Any?

    fun trySend(element: Any?): Any?
}

/** kotlinx Channel as ContinuationJob implements it: each suspending operation takes its continuation first. */
interface MessageChannel {
    fun send(continuation: Continuation<Any?>, element: Any?): Any?

    fun trySend(element: Any?): Any?

    fun getOnReceive(): SelectClause1<Any?>

    fun tryReceive(): Any?

    fun iterator(): Flow3

    fun receive(continuation: Continuation<Any?>): Any?

    fun receiveCatching(continuation: Continuation<Any?>): Any?

    fun cancel(cause: CancellationException?)
}

/** kotlinx's failures of a close handler registered twice. */
object DiagnosticLogger {
    @JvmStatic
    fun reportValue(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}

/** combine()'s per-flow collector: sends each value with its flow's index, then yields. */
class SlotCollector<T>(private val channel: LanguageChannel, private val index: Int) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}

/** kotlinx ChannelFlowTransformLatest (internal): the upstream flow and the transform run per value. */
class FlowOwner(
    private val block: suspend FlowCollector.(Any?) -> Unit,
    @JvmField val upstream: Flow<Any?>
) {
    suspend fun transform(collector: FlowCollector, value: Any?) = collector.block(value)
}

/**
 * transformLatest's upstream collector: each new value cancels the transform still running for
 * the previous one (held in previous.value), waits for it, then starts the new one undispatched.
 */
class FlowCollectorImpl(
    private val previous: DataHolder,
    private val scope: CoroutineScope,
    private val owner: FlowOwner,
    private val downstream: FlowCollector
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        val job = previous.value as Job?
        if (job != null) {
            job.cancel(CancellationException("Child of the scoped flow was cancelled"))
            job.join()
        }
        previous.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { owner.transform(downstream, value) }
    }
}

/** MutableStateFlow's factory. */
object StateFlowFactory {
    @JvmStatic
    fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}

/** The states StateFlowHolder keeps: each has a level; setState compares levels. */
open class ScreenState(@JvmField val level: Int)

object ResetState : ScreenState(0)

class LevelState(level: Int) : ScreenState(level)

class FinalState(level: Int) : ScreenState(level)

object AppNativeUiConfigDefaults {
    @JvmField
    val defaultState: ScreenState = ScreenState(0)
}

/** Kotlin's exhaustive-when failure. */
object Errors {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

// ---- Guava collection internals (CollectionView) ----

/** Guava CompactHashSet (package-private): its elements in insertion order and their count. */
class HashedElements {
    @JvmField
    val elements = ArrayList<Any?>()

    @JvmField
    var size = 0

    /**
     * This stub compares by equals along the whole list, while Guava's CompactHashSet looks the
     * element up by its hash.
     */
    fun containsElement(element: Any?): Boolean = elements.contains(element)

    fun clearAll() {
        elements.clear()
        size = 0
    }
}

class HashedElementsIterator(private val set: HashedElements) : MutableIterator<Any?> {
    private var index = 0
    private var last = -1

    override fun hasNext(): Boolean = index < set.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index
        return set.elements[index++]
    }

    override fun remove() {
        check(last >= 0) { "no calls to next() since the last call to remove()" }
        set.elements.removeAt(last)
        set.size--
        index = last
        last = -1
    }
}

/**
 * Guava CompactHashMap (package-private): keys and values in parallel lists until it hands over to
 * a delegate map, whose views are then used directly.
 */
class CompactMap : java.util.AbstractMap<Any?, Any?>() {
    /**
     * Nothing in this stub adds to slotKeys or slotValues, since put is java.util.AbstractMap's,
     * which throws UnsupportedOperationException; Guava's CompactHashMap stores the pair instead.
     */
    @JvmField
    val slotKeys = ArrayList<Any?>()

    @JvmField
    val slotValues = ArrayList<Any?>()

    @JvmField
    var delegate: MutableMap<Any?, Any?>? = null

    fun delegateOrNull(): MutableMap<Any?, Any?>? = delegate

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = delegate?.entries ?: object : java.util.AbstractSet<MutableMap.MutableEntry<Any?, Any?>>() {
            @Suppress("UNCHECKED_CAST")
            override fun iterator() = CompactMapIterator(this@CompactMap, 1) as MutableIterator<MutableMap.MutableEntry<Any?, Any?>>

            override val size: Int
                get() = slotKeys.size
        }

    override fun clear() {
        delegate?.clear()
        slotKeys.clear()
        slotValues.clear()
    }
}

/** Iterates a CompactMap's slots: mode 0 keys, 1 entries, 2 values. */
class CompactMapIterator(private val map: CompactMap, private val mode: Int) : MutableIterator<Any?> {
    private var index = 0
    private var last = -1

    override fun hasNext(): Boolean = index < map.slotKeys.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return when (mode) {
            0 -> map.slotKeys[last]
            // Each entry here is a fresh SimpleEntry copy, so setValue on it leaves slotValues
            // unchanged; the entries of Guava's CompactHashMap write a new value back into the
            // map.
            1 -> java.util.AbstractMap.SimpleEntry(map.slotKeys[last], map.slotValues[last])
            else -> map.slotValues[last]
        }
    }

    override fun remove() {
        check(last >= 0) { "no calls to next() since the last call to remove()" }
        map.slotKeys.removeAt(last)
        map.slotValues.removeAt(last)
        index = last
        last = -1
    }
}

/** A map view over a backing map (Guava Maps' view maps): every view reads and writes through. */
open class MapView<K, V>(@JvmField val backingMap: MutableMap<K, V>) : java.util.AbstractMap<K, V>() {
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = backingMap.entries

    override fun remove(key: K): V? = backingMap.remove(key)
}

/** Guava's entry-to-value transforming iterator: values of an entry iterator, removal through it. */
class EntryValueIterator(private val entries: MutableIterator<*>) : MutableIterator<Any?> {
    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): Any? = (entries.next() as Map.Entry<*, *>).value

    override fun remove() = entries.remove()
}

// ---- kotlinx.coroutines ChannelFlow's producer plumbing (ChannelFlow) ----

/** kotlinx ProducerScope / ReceiveChannel of any value, under the decompiled names without type arguments. */
typealias ProducerScope = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias ReceiveChannel = kotlinx.coroutines.channels.ReceiveChannel<Any?>

/** The suspension marker of Kotlin's CoroutineSingletons (internal to the stdlib). */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlinx FusibleFlow (internal) as ChannelFlow writes it: fuse, and collect taking its continuation. */
interface FusibleChannelFlow : DataFlow {
    fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): DataFlow

    fun collect(collector: FlowCollector, continuation: Continuation<Any?>): Any?
}

/** kotlinx coroutineScope for a caller that passes its continuation: the marker when suspended, else the result. */
object ScopeBuilders {
    @JvmStatic
    fun coroutineScope(block: suspend (CoroutineScope) -> Unit, continuation: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.coroutineScope { block(this) } }).startCoroutineUninterceptedOrReturn(continuation)
}

/** ChannelFlow.collect's scope block: emits everything the flow's producer sends. */
class FlowScopeBlock(
    private val collector: FlowCollector,
    private val flow: ChannelFlow,
    completion: Any?,
    arity: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collector.emitAll(flow.produceImpl(scope))
}

/** ChannelFlow.produceImpl's producer block: the flow's collectTo into the producer scope. */
class ProduceBlock(private val flow: ChannelFlow, completion: Any?, arity: Int) :
    suspend (kotlinx.coroutines.channels.ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.channels.ProducerScope<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { flow.collectTo(scope, it) }
    }
}

/** kotlinx Channel(capacity, onBufferOverflow); defaultsMask is the decompiled call's default-argument mask. */
object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int, defaultsMask: Int, onBufferOverflow: BufferOverflow): kotlinx.coroutines.channels.Channel<Any?> =
        kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow)
}

/** kotlinx CoroutineScope.newCoroutineContext: the scope's context plus the given one, with the debug id and default dispatcher. */
object CoroutineContexts {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext =
        scope.newCoroutineContext(context)
}

// ---- kotlinx.coroutines job nodes (AbstractJobCoroutine) ----

/** kotlinx DisposableHandle as a job node implements it. */
interface ChildHandle2 {
    fun dispose()
}

/** kotlinx Incomplete: a job state that is not final yet; list holds its nodes, if any. */
interface IncompleteState {
    val isActive: Boolean
    val list: ListBase?
}

/** kotlinx's Job as a node's parent. */
interface JobParent

/**
 * kotlinx LockFreeLinkedListNode (internal): next starts linked to itself; a removed node's next
 * is a RemovedNode marker, and finishRemoval (on the removed node's successor) unlinks it from
 * the predecessor held in prev.
 */
open class ConcurrentListNode {
    @Volatile
    @JvmField
    var next: Any? = this

    @Volatile
    @JvmField
    var prev: ConcurrentListNode? = null

    @Volatile
    @JvmField
    var removedRef: RemovedNode? = null

    fun finishRemoval() {
        while (true) {
            val before = prev ?: return
            val beforeNext = nextUpdater.get(before)
            if (beforeNext is RemovedNode) {
                // the predecessor is removed too: step further back
                prev = before.prev
                continue
            }
            if (beforeNext === this || beforeNext !is ConcurrentListNode) return
            if (nextUpdater.get(beforeNext) !is RemovedNode) return
            if (nextUpdater.compareAndSet(before, beforeNext, this)) return
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<ConcurrentListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentListNode::class.java, Any::class.java, "next")

        @JvmField
        val removedRefUpdater: AtomicReferenceFieldUpdater<ConcurrentListNode, RemovedNode?> =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentListNode::class.java, RemovedNode::class.java, "removedRef")
    }
}

/** The marker a removed node's next points at; it holds the node that followed. */
class RemovedNode(@JvmField val ref: ConcurrentListNode)

/** kotlinx NodeList: the list head of a job's nodes. */
open class ListBase : ConcurrentListNode()

/** kotlinx JobSupport's state slot, as a job node reads and resets it. */
open class NodeJob : JobParent {
    @Volatile
    @JvmField
    var state: Any? = JobStates.EMPTY_ACTIVE

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<NodeJob, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(NodeJob::class.java, Any::class.java, "state")
    }
}

object JobStates {
    /** kotlinx's EMPTY_ACTIVE: an active job with no nodes. */
    @JvmField
    val EMPTY_ACTIVE: Any = object : IncompleteState {
        override val isActive: Boolean
            get() = true
        override val list: ListBase?
            get() = null

        override fun toString(): String = "Empty{Active}"
    }
}

/** kotlinx's hexAddress: an object's identity hash in hex, for toString. */
object Tag {
    @JvmStatic
    fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))
}

// ---- kotlinx.serialization stream decoding (JsonBodyConverter) ----

/** kotlinx DeserializationStrategy of any value. */
typealias ValueDeserializer = kotlinx.serialization.DeserializationStrategy<Any?>

/** Retrofit's Converter: turns a response body into a value. */
interface BodyConverter<F, T> {
    fun convert(value: F?): T?
}

/** OkHttp's ResponseBody as a converter reads it: its bytes as a stream, closed when done. */
interface HttpBody : java.io.Closeable {
    fun byteStream(): java.io.InputStream
}

/** A Json instance with its serializers module and configuration. */
class JsonFormat(@JvmField val json: kotlinx.serialization.json.Json) {
    val module: kotlinx.serialization.modules.SerializersModule
        get() = json.serializersModule

    val configuration: JsonConfiguration
        get() = json.configuration

    companion object {
        @JvmField
        val DEFAULT = JsonFormat(kotlinx.serialization.json.Json.Default)
    }
}

/** kotlinx JsonBuilder's settings under the decompiled names. */
class JsonSettingsBuilder {
    var skipUnknownKeys = false
    var allowLenient = false
    var writeDefaults = false
    var coerceValues = false
}

/** kotlinx serializer(module, type): the module's serializer for a Kotlin type. */
object SerializerLookup {
    @JvmStatic
    fun serializerFor(module: kotlinx.serialization.modules.SerializersModule, type: kotlin.reflect.KType): kotlinx.serialization.KSerializer<Any?> =
        module.serializer(type)
}

/** kotlinx JavaStreamSerialReader (internal): UTF-8 chars of a stream; release returns its byte buffer. */
class StreamCharReader(stream: java.io.InputStream) {
    @JvmField
    val reader: Any = KotlinxLeftoverInternals.streamReader(stream)

    fun release() = KotlinxLeftoverInternals.releaseStreamReader(reader)
}

/** kotlinx ReaderJsonLexer (internal) over a StreamCharReader and a pooled buffer. */
class StreamLexer(reader: StreamCharReader, buffer: CharArray, @JvmField val configuration: JsonConfiguration) {
    @JvmField
    val lexer: Any = KotlinxLeftoverInternals.readerLexer(reader.reader, buffer)

    /** Fails unless only whitespace is left. */
    fun expectEnd() = KotlinxLeftoverInternals.expectEof(lexer)

    /** Gives the buffer back to the pool. */
    fun release() = KotlinxLeftoverInternals.releaseLexer(lexer)
}

/** kotlinx CharArrayPoolBatchSize (internal): reuses 16384-char buffers. */
class CharBufferPool {
    fun take(size: Int): CharArray = KotlinxLeftoverInternals.takeBuffer(size)

    companion object {
        @JvmField
        val shared = CharBufferPool()
    }
}

/** kotlinx WriteMode (internal): the structure a streaming decoder starts in. */
enum class DecodeMode { OBJ, LIST, MAP, POLY_OBJ }

/** kotlinx StreamingJsonDecoder (internal): decodes a value straight from the lexer. */
class StreamingDecoder(
    private val format: JsonFormat,
    private val mode: DecodeMode,
    private val lexer: StreamLexer,
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
    discriminatorHolder: Any?
) {
    fun decodeValue(deserializer: ValueDeserializer): Any? =
        KotlinxLeftoverInternals.decode(format.json, mode.name, lexer.lexer, descriptor, deserializer)
}
