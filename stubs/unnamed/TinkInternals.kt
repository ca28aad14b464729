// Renamed Tink crypto internals not had under these names (the served tink-android has them under other names or package-private):
// Key / Parameters, the primitive registry's builder, index and constructor entries. Only the
// members the renamed Tink files call.
package unnamed

import java.security.GeneralSecurityException

/** Tink's Parameters: what a key's algorithm is set up with. */
abstract class KeyParams

/** A concrete set of algorithm parameters (a Parameters subclass) held by a key. */
abstract class AlgorithmParams : KeyParams()

/** Tink's Key: its parameters, its id requirement (rank) and its output prefix bytes. */
abstract class BaseKey {
    abstract fun getRank(): Int?

    abstract fun getKey(): KeyParams

    abstract fun getOutput(): ByteArrayWrapper
}

/** PrimitiveConstructionFunction: makes a primitive from a key. */
fun interface PrimitiveMaker {
    fun create(key: BaseKey): Any
}

/** PrimitiveRegistry's map key: a key class paired with a primitive class. */
data class ConstructorIndex(val keyClass: Class<*>, val primitiveClass: Class<*>)

/** PrimitiveConstructor: builds primitives of one class from keys of one class. */
class ConstructorEntry(
    @JvmField val keyClass: Class<*>,
    @JvmField val primitiveClass: Class<*>,
    @JvmField val factory: PrimitiveMaker
)

/** PrimitiveRegistry.Builder: the maps a registry copies when it is built. */
class RegistryBuilder {
    @JvmField
    val constructors: HashMap<ConstructorIndex, ConstructorEntry> = HashMap()

    @JvmField
    val keyParsers: HashMap<Any, Any> = HashMap()
}

/** Tink's registration errors: a GeneralSecurityException naming what was missing. */
object ErrorUtil {
    @JvmStatic
    fun raise(prefix: String, what: Any?, suffix: String): Nothing =
        throw GeneralSecurityException(prefix + what + suffix)
}

/** The callbacks list a KeyHolder starts with; nothing is added to it here. */
class TrackBuffer
