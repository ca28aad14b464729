// Stand-ins for renamed Kotlin stdlib / kotlinx.coroutines / kotlinx.serialization internals that are not had
// under these names (or are `internal` to their library, so Kotlin sources cannot name them): only the
// members that the decompiled library files in the build call or extend.
package unnamed

import java.io.BufferedReader
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/** Kotlin's primitive-iterator shape: next() is nextValue() (ReadOnlyIterator). */
interface ValueIterator : Iterator<Any?> {
    fun nextValue(): Any?
}

/** A wrapped value that prints itself (ValueWrapper.toString). */
open class MarkerValue

/** ValueWrapper's companion instance. */
class ValueWrapperCompanion

/** kotlinx.coroutines' cancel handler (internal there), as CompletedContinuation stores it. */
interface CancellationHandler

/** A descriptor that knows its element names (kotlinx.serialization's CachedNames). */
interface DescriptorHolder {
    val childNames: Set<String>
}

object DescriptorKind {
    /** The element names of a descriptor, taken from it when it already holds them. */
    @JvmStatic
    fun collectChildNames(descriptor: SerialDescriptor): Set<String> {
        if (descriptor is DescriptorHolder) return descriptor.childNames
        val names = HashSet<String>(descriptor.elementsCount)
        for (i in 0 until descriptor.elementsCount) names.add(descriptor.getElementName(i))
        return names
    }
}

/** A JSON primitive value: its text as written (InlineValue). */
abstract class BaseValue {
    abstract val text: String
}

/** The lines of a reader (kotlin.io's lineSequence source), read by LineIterator. */
class LineSource(@JvmField val reader: BufferedReader)

object IterationErrors {
    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()
}

/** A property reference without kotlin-reflect: reading it reports that reflection is not available. */
abstract class PropertyRef(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.PropertyReference1(receiver, owner, name, signature, flags) {
    protected fun reflectionNotSupported(): Nothing = throw kotlin.jvm.KotlinReflectionNotSupportedError()
}

/** kotlinx.serialization's primitive-array serializer base: the array descriptor and the builder steps. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
abstract class ArraySerializerBase(primitive: KSerializer<*>) {
    @JvmField
    protected val descriptor: SerialDescriptor =
        buildSerialDescriptor(primitive.descriptor.serialName + "Array", StructureKind.LIST) {
            // Names the element "element", where kotlinx's primitive array descriptor names each
            // element by its index.
            element("element", primitive.descriptor)
        }

    abstract fun readElement(decoder: CompositeDecoder, index: Int, content: Any?)
    abstract fun toBuilder(content: Any?): Any?
    abstract fun empty(): Any?
    abstract fun writeContent(encoder: CompositeEncoder, content: Any?, size: Int)
    abstract fun getSize(content: Any?): Int
}

/** A growable short[]: buffer holds position values. */
class ShortArrayBuilder {
    @JvmField
    var buffer: ShortArray = ShortArray(0)

    @JvmField
    var position: Int = 0

    fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }
}

object BuilderUtils {
    /** Makes room for one more element after position. */
    @JvmStatic
    fun ensureRoomForNext(builder: ShortArrayBuilder) {
        builder.ensureCapacity(builder.position + 1)
    }
}

/**
 * A hash map's entry storage (kotlin.collections.builders.MapBuilder, internal to the stdlib): keys and
 * values in parallel arrays, size entries long; read-only once isReadOnly is set.
 */
class HashMapStorage {
    @JvmField
    var keysArray: Array<Any?> = arrayOfNulls(8)

    @JvmField
    var valuesArray: Array<Any?>? = arrayOfNulls(8)

    @JvmField
    var isReadOnly: Boolean = false

    /**
     * No member here ever adds an entry, so size stays 0 and every lookup sees an empty map,
     * unlike MapBuilder, which stores the entries put into it.
     */
    var size: Int = 0
        private set

    fun isEmpty(): Boolean = size == 0

    /** The index of key, or -1. */
    fun findKey(key: Any?): Int {
        // A linear scan over the first size keys, where MapBuilder finds the key through its hash
        // table.
        for (i in 0 until size) if (keysArray[i] == key) return i
        return -1
    }

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    /**
     * Shifts the later entries down to close the gap, where MapBuilder leaves the slot empty and
     * keeps the indexes of later entries.
     */
    fun removeEntryAt(index: Int) {
        val values = valuesArray!!
        System.arraycopy(keysArray, index + 1, keysArray, index, size - index - 1)
        System.arraycopy(values, index + 1, values, index, size - index - 1)
        size--
        keysArray[size] = null
        values[size] = null
    }

    fun clear() {
        checkIsMutable()
        keysArray.fill(null)
        valuesArray?.fill(null)
        size = 0
    }

    /** True when every element is an entry whose key is present with an equal value. */
    fun containsAllEntries(elements: Collection<*>): Boolean {
        for (element in elements) {
            if (element !is Map.Entry<*, *>) return false
            val index = findKey(element.key)
            if (index < 0 || valuesArray!![index] != element.value) return false
        }
        return true
    }
}

/** Walks a HashMapStorage's entries from index; remove drops the entry last returned. */
class EntryIterator(private val map: HashMapStorage, private var index: Int) : MutableIterator<Any?> {
    private var lastIndex = -1

    override fun hasNext(): Boolean = index < map.size

    /**
     * Returns an immutable entry, so its setValue throws, unlike MapBuilder's entry iterator,
     * whose entries write through to the map; nor is there MapBuilder's concurrent-modification
     * check.
     */
    override fun next(): Any? {
        if (index >= map.size) throw NoSuchElementException()
        lastIndex = index++
        return java.util.AbstractMap.SimpleImmutableEntry(map.keysArray[lastIndex], map.valuesArray!![lastIndex])
    }

    override fun remove() {
        check(lastIndex != -1) { "Call next() before removing element from the iterator." }
        map.checkIsMutable()
        map.removeEntryAt(lastIndex)
        index = lastIndex
        lastIndex = -1
    }
}

/** The owner of the suspending load whose state ConfigLoaderContinuation carries. */
interface ConfigLoader {
    suspend fun load(): Any?
}

/** Where a ConfigLoader writes what it loads (ConfigLoaderContinuation's sink). */
interface DataSink

/** A suspending function of one argument, resumed through execute (SuspendContinuation). */
interface SuspendFunction {
    suspend fun execute(arg: Any?): Any?
}

/** The parent state SuspendContinuation keeps while suspended. */
interface ResumeState

/** The item state SuspendingContinuation keeps while suspended. */
interface SuspendState

/** A counter guarded by a coroutine lock; withLock runs under it (OwnerContinuation2). */
interface LockedCounter {
    suspend fun withLock(action: Any?): Any?
}

/** A named reference to a class: its namespace, the class and what it describes (NamedReference's base). */
abstract class ReferenceBase(
    @JvmField val namespace: String,
    @JvmField val target: Class<*>,
    @JvmField val descriptor: ReferenceDescriptor
)

/** What a ReferenceBase describes. */
interface ReferenceDescriptor
