// Stand-ins for renamed Guava, Firebase, Play services and WorkManager internals that no served artifact has under these names; only the members the files call.
package unnamed

import android.content.ServiceConnection
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.NoSuchElementException
import java.util.RandomAccess
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.concurrent.locks.LockSupport

// ---- Guava: the future base (AbstractFuture; the files also name it FutureBase, BaseFuture, AbstractResultFuture) ----

/** Guava's AbstractFuture.AtomicHelper: the CAS and ordered writes on futures and their waiter nodes. */
abstract class AtomicHelper {
    abstract fun setNext(waiter: ThreadWaiter?, newValue: ThreadWaiter?)
    abstract fun setThread(waiter: ThreadWaiter?, newValue: Thread?)
    abstract fun casListeners(future: AbstractFuture<*>?, expect: ListenerNode?, update: ListenerNode?): Boolean
    abstract fun casValue(future: AbstractFuture<*>?, expect: Any?, update: Any?): Boolean
    abstract fun casWaiters(future: AbstractFuture<*>?, expect: ThreadWaiter?, update: ThreadWaiter?): Boolean
}

/** Guava's AbstractFuture.Listener: one listener and its executor in a pushed stack. */
class ListenerNode(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: ListenerNode? = null

    companion object {
        @JvmField
        val TOMBSTONE = ListenerNode(null, null)
    }
}

/**
 * Guava's AbstractFuture: value, listener stack and waiter stack changed through [ATOMIC_HELPER].
 * [cancel] with no argument is the hook run once the future is done (Guava's afterDone).
 */
abstract class AbstractFuture<V> : ListenableFuture<V> {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: ListenerNode? = null

    @Volatile
    @JvmField
    var waiters: ThreadWaiter? = null

    /** Guava's AbstractFuture.Cancellation. */
    class Cancellation(@JvmField val wasInterrupted: Boolean, @JvmField val cause: Throwable?)

    /** Guava's AbstractFuture.Failure. */
    class Failure(@JvmField val exception: Throwable)

    open fun cancel() {}

    open fun set(result: V?): Boolean {
        if (ATOMIC_HELPER.casValue(this, null, result ?: NULL)) {
            complete()
            return true
        }
        return false
    }

    open fun setException(throwable: Throwable): Boolean {
        if (ATOMIC_HELPER.casValue(this, null, Failure(throwable))) {
            complete()
            return true
        }
        return false
    }

    /**
     * Nothing is interrupted here, whatever mayInterruptIfRunning says. Guava's cancel calls
     * interruptTask when that flag is true, and also cancels a future that was handed over by
     * setFuture.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cause = if (GENERATE_CANCELLATION_CAUSES) CancellationException("Future.cancel() was called.") else null
        if (ATOMIC_HELPER.casValue(this, null, Cancellation(mayInterruptIfRunning, cause))) {
            complete()
            return true
        }
        return false
    }

    override fun isCancelled(): Boolean = value is Cancellation

    override fun isDone(): Boolean = value != null

    override fun get(): V = await(-1L)

    /**
     * A negative timeout becomes a negative nanosecond count, which await reads as no limit, so
     * get(-1, SECONDS) blocks until the future is done. Guava's timed get treats a non-positive
     * timeout as already over and throws TimeoutException if the future is not done.
     */
    override fun get(timeout: Long, unit: TimeUnit): V = await(unit.toNanos(timeout))

    override fun addListener(listener: Runnable, executor: Executor) {
        if (!isDone) {
            var head = listeners
            val node = ListenerNode(listener, executor)
            while (head !== ListenerNode.TOMBSTONE) {
                node.next = head
                if (ATOMIC_HELPER.casListeners(this, head, node)) return
                head = listeners
            }
        }
        executor.execute(listener)
    }

    // Parks the calling thread on the waiter stack until the value is set; a negative timeout waits without end.
    @Suppress("UNCHECKED_CAST")
    private fun await(timeoutNanos: Long): V {
        if (Thread.interrupted()) throw InterruptedException()
        var current = value
        if (current == null) {
            val deadline = System.nanoTime() + timeoutNanos
            val node = ThreadWaiter()
            while (true) {
                val head = waiters
                if (head === ThreadWaiter.SENTINEL) break
                ATOMIC_HELPER.setNext(node, head)
                if (ATOMIC_HELPER.casWaiters(this, head, node)) break
            }
            while (value == null) {
                if (timeoutNanos < 0) {
                    LockSupport.park(this)
                } else {
                    val left = deadline - System.nanoTime()
                    if (left <= 0) {
                        ATOMIC_HELPER.setThread(node, null)
                        // The message gives the time in nanoseconds here, where Guava's names it
                        // in the unit the caller passed, such as "Waited 5 seconds". Guava also
                        // unlinks the waiter node from the stack, while this only clears its
                        // thread.
                        throw TimeoutException("Waited " + timeoutNanos + " nanoseconds for " + this)
                    }
                    LockSupport.parkNanos(this, left)
                }
                if (Thread.interrupted()) {
                    ATOMIC_HELPER.setThread(node, null)
                    throw InterruptedException()
                }
            }
            current = value
        }
        return when (current) {
            is Cancellation -> throw CancellationException("Task was cancelled.").also { it.initCause(current.cause) }
            is Failure -> throw ExecutionException(current.exception)
            NULL -> null as V
            else -> current as V
        }
    }

    // Wakes every waiter, runs the done hook, then the listeners in the order they were added.
    private fun complete() {
        var head = waiters
        while (!ATOMIC_HELPER.casWaiters(this, head, ThreadWaiter.SENTINEL)) head = waiters
        var waiter = head
        while (waiter != null) {
            val thread = waiter.thread
            if (thread != null) {
                ATOMIC_HELPER.setThread(waiter, null)
                LockSupport.unpark(thread)
            }
            waiter = waiter.next
        }
        cancel()
        var stack = listeners
        while (!ATOMIC_HELPER.casListeners(this, stack, ListenerNode.TOMBSTONE)) stack = listeners
        var reversed: ListenerNode? = null
        while (stack != null) {
            val next = stack.next
            stack.next = reversed
            reversed = stack
            stack = next
        }
        while (reversed != null) {
            try {
                reversed.executor!!.execute(reversed.task)
            } catch (e: RuntimeException) {
                java.util.logging.Logger.getLogger(AbstractFuture::class.java.name)
                    .log(java.util.logging.Level.SEVERE, "RuntimeException while executing runnable " + reversed.task, e)
            }
            reversed = reversed.next
        }
    }

    companion object {
        @JvmField
        val GENERATE_CANCELLATION_CAUSES: Boolean =
            java.lang.Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"))

        private val NULL = Any()

        @JvmField
        val ATOMIC_HELPER: AtomicHelper = FieldUpdaterAtomicHelper(
            AtomicReferenceFieldUpdater.newUpdater(ThreadWaiter::class.java, Thread::class.java, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(ThreadWaiter::class.java, ThreadWaiter::class.java, "next"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture::class.java, ThreadWaiter::class.java, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture::class.java, ListenerNode::class.java, "listeners"),
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture::class.java, Any::class.java, "value"),
        )
    }
}

/** Firebase's DelegatingScheduledFuture.Resolver: schedules the completer, returning the scheduled task. */
fun interface FutureResolver {
    fun schedule(completer: FutureCompleter): ScheduledFuture<*>
}

/** Firebase's DelegatingScheduledFuture.Completer: the scheduled task's outcome is set on the future. */
class FutureCompleter(@JvmField val future: AbstractFuture<Any?>, @JvmField val kind: Int) {
    fun set(result: Any?) {
        future.set(result)
    }

    fun setException(throwable: Throwable) {
        future.setException(throwable)
    }
}

/**
 * Guava's AbstractTransformFuture: once the input future is done, [doTransform] runs on its value and
 * [setResult] completes this future.
 */
abstract class AbstractTransformFuture(@JvmField var inputFuture: ListenableFuture<*>?, @JvmField var function: Any?) :
    com.google.common.util.concurrent.AbstractFuture<Any?>(), Runnable {

    /**
     * The listener is added in the constructor with the direct executor. So run happens on the
     * thread that completes the input, or at once when the input is already done. Guava's
     * transform adds it with the executor the caller passes.
     */
    init {
        inputFuture?.addListener(this, MoreExecutors.directExecutor())
    }

    @Throws(Exception::class)
    abstract fun doTransform(input: Any?, argument: Any?): Any?

    abstract fun setResult(input: Any?)

    /**
     * No afterDone is overridden here, so cancelling this future leaves the input running and
     * keeps inputFuture and function. Guava's AbstractTransformFuture cancels the input and clears
     * both once it is done.
     */
    override fun run() {
        val input = inputFuture
        val function = function
        if (isCancelled || input == null || function == null) return
        inputFuture = null
        if (input.isCancelled) {
            setFuture(input as ListenableFuture<out Any?>)
            return
        }
        val value = try {
            Futures.getDone(input)
        } catch (e: CancellationException) {
            cancel(false)
            return
        } catch (e: ExecutionException) {
            setException(e.cause ?: e)
            return
        } catch (t: Throwable) {
            setException(t)
            return
        }
        val result = try {
            doTransform(function, value)
        } catch (t: Throwable) {
            setException(t)
            return
        } finally {
            this.function = null
        }
        setResult(result)
    }
}

/** Guava's Ticker.systemTicker(): nanosecond time from System.nanoTime. */
class SystemClockTicker : Ticker() {
    override fun read(): Long = System.nanoTime()
}

// ---- Guava: transformed lists and map-backed multimaps ----

/** Guava's Lists.TransformingSequentialList: a list view that maps each element with [transform]. */
abstract class MapperHolderA(@JvmField val transform: com.google.common.base.Function<Any?, Any?>) :
    java.util.AbstractSequentialList<Any?>()

/** Guava's Lists.TransformingRandomAccessList: a list view that maps each element with [transform]. */
abstract class MapperHolderB(@JvmField val transform: com.google.common.base.Function<Any?, Any?>) :
    java.util.AbstractList<Any?>(), RandomAccess

/** Guava's AbstractMapBasedMultimap: each key's values in one collection of [map], [totalSize] values in all. */
abstract class BackingMultimap(@JvmField val map: MutableMap<Any?, MutableCollection<Any?>>) {
    @JvmField
    var totalSize = 0
}

/** Guava's Iterators.EmptyModifiableIterator: no elements; remove is never allowed. */
object EmptyModifiableIterator : MutableIterator<Any?> {
    override fun hasNext(): Boolean = false

    override fun next(): Any? = throw NoSuchElementException()

    override fun remove() {
        throw IllegalStateException("no calls to next() since the last call to remove()")
    }
}

/**
 * Guava's WrappedCollection.WrappedIterator: iterates the list's collection and fails once that collection
 * was replaced; remove keeps the multimap's count and key entry in step.
 */
open class MapBackedIterator(@JvmField val list: MapBackedList, @JvmField val delegateIterator: MutableIterator<Any?>) :
    MutableIterator<Any?> {
    @JvmField
    val originalDelegate: Collection<*>? = list.delegate

    constructor(list: MapBackedList) : this(list, list.delegate.iterator())

    fun validateIterator() {
        list.refreshDelegate()
        if (list.delegate !== originalDelegate) throw java.util.ConcurrentModificationException()
    }

    override fun hasNext(): Boolean {
        validateIterator()
        return delegateIterator.hasNext()
    }

    override fun next(): Any? {
        validateIterator()
        return delegateIterator.next()
    }

    override fun remove() {
        delegateIterator.remove()
        list.owner.totalSize--
        list.removeIfEmpty()
    }
}

/** Guava's WrappedList.WrappedListIterator: the list iterator of a MapBackedList. */
class MapBackedListIterator(list: MapBackedList, @JvmField val listIterator: MutableListIterator<Any?>) :
    MapBackedIterator(list, listIterator), MutableListIterator<Any?> {

    constructor(list: MapBackedList) : this(list, (list.delegate as MutableList<Any?>).listIterator())

    constructor(list: MapBackedList, index: Int) : this(list, (list.delegate as MutableList<Any?>).listIterator(index))

    override fun hasPrevious(): Boolean {
        validateIterator()
        return listIterator.hasPrevious()
    }

    override fun previous(): Any? {
        validateIterator()
        return listIterator.previous()
    }

    override fun nextIndex(): Int {
        validateIterator()
        return listIterator.nextIndex()
    }

    override fun previousIndex(): Int {
        validateIterator()
        return listIterator.previousIndex()
    }

    override fun set(element: Any?) {
        validateIterator()
        listIterator.set(element)
    }

    override fun add(element: Any?) {
        val wasEmpty = list.isEmpty()
        validateIterator()
        listIterator.add(element)
        list.owner.totalSize++
        if (wasEmpty) list.putIntoMap()
    }
}

/** Guava's RandomAccessWrappedList: a MapBackedList whose collection is RandomAccess. */
class RandomAccessMapBackedList(multimap: BackingMultimap, key: Any?, delegate: MutableList<Any?>, parent: MapBackedList?) :
    MapBackedList(multimap, key, delegate, parent), RandomAccess

// ---- Firebase ----

/** Firebase components' Qualified.Unqualified: the qualifier of a key that has none. */
annotation class Unqualified

/** Crashlytics' CrashlyticsReport.CustomAttribute base. */
abstract class AttributeBase

/** Firebase Sessions' DataCollectionState. */
enum class rs0

/** Firebase Sessions' ProcessDetails: one app process. */
data class ProcessDetails(val processName: String, val pid: Int, val importance: Int, val isDefaultProcess: Boolean)

/** Firebase Sessions' LogEnvironment. */
enum class LogEnvironment {
    LOG_ENVIRONMENT_PROD,
}

/** Kotlin data-class hash helper: adds the string's hash to the running hash, then multiplies. */
object StringHelpers {
    @JvmStatic
    fun hashStep(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}

/** Firebase Installations' PersistedInstallationEntry: the id and registration status. */
class InstallationEntry(@JvmField val firebaseInstallationId: String?, @JvmField val status: Int)

/** Firebase Installations' StateListener. */
interface TaskFailureListener {
    fun onFailure(exc: Exception): Boolean

    fun onResult(registrationResponse: InstallationEntry): Boolean
}

/** Crashlytics' named thread factory for the task-continuation executor. */
class NumberedThreadFactory(@JvmField val count: AtomicLong) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Executors.defaultThreadFactory().newThread(runnable)
        thread.name = "awaitEvenIfOnMainThread task continuation executor" + count.getAndIncrement()
        return thread
    }
}

/** Crashlytics' shutdown hook: stops the executor, waiting up to [timeoutSeconds] for running tasks. */
class ExecutorShutdownTask(@JvmField val executor: ExecutorService, @JvmField val timeoutSeconds: Int) : Runnable {
    override fun run() {
        try {
            executor.shutdown()
            if (!executor.awaitTermination(timeoutSeconds.toLong(), TimeUnit.SECONDS)) executor.shutdownNow()
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }
}

/** Crashlytics' awaitEvenIfOnMainThread continuation: counts the latch down when the task completes. */
class LatchCountDown(@JvmField val latch: CountDownLatch) : com.google.android.gms.tasks.Continuation<Any?, Any?> {
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        latch.countDown()
        return null
    }
}

/** Crashlytics' CrashlyticsReport.Session.Event.RolloutAssignment. */
abstract class RolloutAssignment

/** Crashlytics' AutoValue RolloutAssignment. */
class RolloutAssignmentImpl(
    @JvmField val rolloutId: String,
    @JvmField val parameterKey: String,
    @JvmField val parameterValue: String,
    @JvmField val templateVersion: Long,
) : RolloutAssignment()

/** Crashlytics' TrimmedThrowableData frame: one stack element of a ThrowableSnapshot. */
class StackFrameSnapshot(@JvmField val element: StackTraceElement, @JvmField val kind: Int)

// ---- Play services ----

/** Play services' per-component service connection. */
abstract class jy1 : ServiceConnection

// ---- Privacy-sandbox Topics (androidx ads-adservices' TopicsManagerImplCommon helpers) ----

/** The Topics request's options: whether the call is recorded as an observation. */
class TopicsInput(@JvmField val shouldRecordObservation: Boolean)

/** The Topics response: plain topics and encrypted topics. */
class TopicsResult(@JvmField val topics: List<Topic2>, @JvmField val encryptedTopics: List<Any?>)

/** The executor the platform calls the Topics callback on: runs it on the calling thread. */
class CallbackExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}

/** The platform's OutcomeReceiver for getTopics: resumes the waiting coroutine with the response or the error. */
class TopicsCallback(@JvmField val continuation: kotlin.coroutines.Continuation<android.adservices.topics.GetTopicsResponse>) :
    android.os.OutcomeReceiver<android.adservices.topics.GetTopicsResponse, Exception> {
    override fun onResult(result: android.adservices.topics.GetTopicsResponse) {
        continuation.resumeWith(Result.success(result))
    }

    override fun onError(error: Exception) {
        continuation.resumeWith(Result.failure(error))
    }
}

/** The platform GetTopicsRequest builders and the response conversion of the AdServices extension versions. */
object AdServicesCompat {
    @JvmStatic
    fun createTopicsRequestBuilder(): android.adservices.topics.GetTopicsRequest.Builder =
        android.adservices.topics.GetTopicsRequest.Builder()

    /** No SDK name is set: the request is made for the app itself. */
    @JvmStatic
    fun configureTopicsRequestBuilder(builder: android.adservices.topics.GetTopicsRequest.Builder) = builder

    /** The extension-11 conversion: each topic's taxonomy version, model version and id, and the encrypted topics as they came. */
    @JvmStatic
    fun convertResponse(response: android.adservices.topics.GetTopicsResponse): TopicsResult =
        TopicsResult(
            response.topics.map { Topic2(it.taxonomyVersion, it.modelVersion, it.topicId) },
            response.encryptedTopics.toList(),
        )
}

// ---- Firebase encoders under their renamed forms (datatransport / Crashlytics report encoders) ----

/** firebase-encoders' FieldDescriptor, renamed: a field name wrapped around the served descriptor. */
class pg1(@JvmField val descriptor: com.google.firebase.encoders.FieldDescriptor) {
    override fun toString(): String = descriptor.name

    companion object {
        @JvmStatic
        fun a(name: String): pg1 = pg1(com.google.firebase.encoders.FieldDescriptor.of(name))
    }
}

/** firebase-encoders' ObjectEncoderContext, renamed: adds an object, long or int field. */
interface h63 {
    @Throws(java.io.IOException::class)
    fun a(key: pg1, value: Any?): h63

    @Throws(java.io.IOException::class)
    fun g(key: pg1, value: Long): h63

    @Throws(java.io.IOException::class)
    fun e(key: pg1, value: Int): h63
}

/** firebase-encoders' ObjectEncoder, renamed: writes a value's fields into the context. */
interface g63 {
    @Throws(java.io.IOException::class)
    fun a(value: Any?, encoderContext: Any?)
}

/** datatransport's ExternalPrivacyContext. */
abstract class ve0

/** datatransport's AutoValue ExternalPrivacyContext: its prequest context. */
class yt(@JvmField val a: Any?) : ve0()

/** datatransport's ComplianceData.ProductIdOrigin. */
enum class ue0 {
    EVENT_OVERRIDE,
}

/** Crashlytics' CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame. */
abstract class qo0

/** Crashlytics' AutoValue Frame: pc, symbol, file, offset and importance. */
class av(
    @JvmField val a: Long,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Long,
    @JvmField val e: Int,
) : qo0()

// ---- Guava BaseEncoding under renamed forms (the Base16 encoding's supertypes) ----

/** Guava's BaseEncoding.DecodingException: text that is no valid encoding. */
class DecodingException(message: String) : java.io.IOException(message)

/** Guava's BaseEncoding. */
abstract class oz

/** Guava's BaseEncoding.Alphabet: the symbols, one per digit value. */
class kz(@JvmField val b: CharArray)

/** Guava's StandardBaseEncoding: an alphabet and an optional pad character. */
abstract class nz(@JvmField val alphabet: kz, @JvmField val paddingChar: Char?) : oz() {
    @Throws(DecodingException::class)
    abstract fun b(target: ByteArray, chars: CharSequence): Int

    @Throws(java.io.IOException::class)
    abstract fun d(sb: StringBuilder, bytes: ByteArray, length: Int)

    abstract fun h(alphabet: kz, padChar: Char?): oz
}

/** Guava's Base16 Alphabet.decode: a hex digit's value, either case. */
object d {
    @JvmStatic
    @Throws(DecodingException::class)
    fun a(ch: Char): Int {
        // Character.digit takes either case and also non-ASCII digits such as fullwidth ones.
        // Guava's base16() accepts only its own alphabet's characters, the uppercase ones unless
        // lowerCase() is applied.
        val value = Character.digit(ch, 16)
        if (value < 0) throw DecodingException("Unrecognized character: " + ch)
        return value
    }
}

// ---- Guava ImmutableSet and its array-based builder under renamed forms ----

/** Guava's ImmutableCollection.ArrayBasedBuilder: the added elements in a growing array. */
abstract class ElementBuilder(expectedSize: Int) {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(maxOf(expectedSize, 4))

    @JvmField
    var size = 0

    /** True once a built set holds [elements]: the next insert copies the array first. */
    @JvmField
    var shared = false

    abstract fun add(e: Any?): ElementBuilder

    fun insert(e: Any?) {
        if (shared || size == elements.size) {
            elements = elements.copyOf(if (size == elements.size) size + (size shr 1) + 1 else elements.size)
            shared = false
        }
        elements[size++] = e
    }
}

/** Guava's ImmutableSet: a set that never changes after it is built. */
abstract class ImmutableSet : java.util.AbstractSet<Any?>() {
    /**
     * FLAGS lacks Spliterator.ORDERED, which Guava's ImmutableSet characteristics include.
     */
    companion object {
        /** The spliterator characteristics of every ImmutableSet. */
        @JvmField
        val FLAGS: Int = java.util.Spliterator.IMMUTABLE or java.util.Spliterator.NONNULL or java.util.Spliterator.DISTINCT

        /**
         * The set of the first [n] elements, duplicates dropped in first-seen order. The distinct elements are
         * moved to the front of [elements], the rest cleared, so the array holds just the set's elements.
         */
        @JvmStatic
        fun fromElements(n: Int, elements: Array<Any?>): ImmutableSet {
            // A null element is kept when the set has two or more distinct elements, and fails
            // with NullPointerException at the !! below when it is the only one. Guava's construct
            // rejects a null at any index with NullPointerException.
            val seen = LinkedHashSet<Any?>(n * 2)
            for (i in 0 until n) seen.add(elements[i])
            var index = 0
            for (element in seen) elements[index++] = element
            java.util.Arrays.fill(elements, index, n, null)
            return when (index) {
                0 -> ArrayImmutableSet.EMPTY
                1 -> SingletonImmutableSet(elements[0]!!)
                else -> ArrayImmutableSet(elements.copyOf(index))
            }
        }
    }
}

/** Guava's RegularImmutableSet: distinct elements in an array, in insertion order. */
class ArrayImmutableSet(@JvmField val items: Array<Any?>) : ImmutableSet() {
    override val size: Int
        get() = items.size

    override fun iterator(): MutableIterator<Any?> = java.util.Collections.unmodifiableList(items.asList()).iterator()

    companion object {
        @JvmField
        val EMPTY = ArrayImmutableSet(arrayOf())
    }
}

/** Guava's SingletonImmutableSet: exactly one element. */
class SingletonImmutableSet(@JvmField val element: Any) : ImmutableSet() {
    override val size: Int
        get() = 1

    override fun iterator(): MutableIterator<Any?> = java.util.Collections.singleton<Any?>(element).iterator()
}

// ---- Guava Closer's suppressors ----

/** Guava's Closer.Suppressor: what to do with an exception thrown while closing after an earlier one. */
fun interface SuppressionStrategy {
    fun suppress(closeable: java.io.Closeable, thrown: Throwable, suppressed: Throwable)
}

/** Guava's Closer.LoggingSuppressor: logs the later exception. */
object LoggingSuppressionStrategy : SuppressionStrategy {
    override fun suppress(closeable: java.io.Closeable, thrown: Throwable, suppressed: Throwable) {
        java.util.logging.Logger.getLogger("com.google.common.io.Closer")
            .log(java.util.logging.Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed)
    }
}
