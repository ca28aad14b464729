// Renamed protobuf-lite internals not had under these names (the real ones in com.google.protobuf are
// package-private: FieldType.Collection, MessageInfo; or shaded in tink-android, not served here:
// GeneratedMessageLite.Builder): only the members the renamed protobuf files call. The list
// internals are in AbstractProtoList.java.
package unnamed

import com.google.crypto.tink.shaded.protobuf.d

/** com.google.protobuf.FieldType, for its package-private Collection kinds only. */
class ProtoFieldType private constructor() {
    /**
     * protobuf's FieldType.Collection gives each kind an isList flag, but these constants carry
     * none.
     */
    enum class CollectionKind { SCALAR, VECTOR, PACKED_VECTOR, MAP }
}

/** protobuf's MessageInfo (a message's schema description); nothing reads its members here. */
interface MessageInfo

/** The source a dramerex.mz0 wrapper is built over; the wrappers only pass it on. */
interface AdapterSource

/**
 * GeneratedMessageLite.Builder of tink-android's shaded protobuf: a builder starts from its
 * message's default instance.
 */
abstract class ProtoBuilder(@JvmField val defaultInstance: d) : Cloneable {
    /** Builder.clone(): a new builder of the same kind over the same default instance. */
    fun copyBuilder(): Any = javaClass.getConstructor(d::class.java).newInstance(defaultInstance)
}

/** MessageLiteOrBuilder of tink-android's shaded protobuf. */
interface ProtoMessageOrBuilder {
    fun getDefaultInstanceForType(): d
}
