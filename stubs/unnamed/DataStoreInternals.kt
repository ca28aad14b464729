// Renamed DataStore internals not had under these names (androidx.datastore keeps them private or
// shaded): the protobuf schema registry as MessageBuilder2 calls it, and the pieces of
// DataStoreImpl's initializer API that DataStoreUpdater works on. Only the members those files call.
package unnamed

import androidx.datastore.preferences.protobuf.e

/** DataStore's shaded protobuf schema registry (Protobuf.getInstance()). */
class SchemaRegistry private constructor() {
    /**
     * Builds a new schema on every call, whereas protobuf's Protobuf.schemaFor caches one schema
     * per message class.
     */
    fun schemaFor(messageClass: Class<*>): MessageSchema = MessageSchema(messageClass)

    companion object {
        @JvmField
        val INSTANCE = SchemaRegistry()
    }
}

/** The schema of one message class: freezes a message, or merges another one's fields into it. */
class MessageSchema(private val messageClass: Class<*>) {
    fun makeImmutable(message: Any) = e.makeImmutableBySchema(messageClass, message)

    fun mergeFrom(message: Any, other: Any) = e.mergeFromBySchema(messageClass, message, other)
}

/** Whether the store's initialization has completed (set once the initializers have run). */
class ManagedActivationRef(@JvmField var value: Boolean)

/** The data the initializers work on, held between their updates. */
class ValueRef<T>(@JvmField var value: T)

/** DataStoreImpl.writeData: writes the data to the file, and to the cache when asked. */
interface DataWriter<T> {
    suspend fun writeData(newData: T, updateCache: Boolean): Int
}

/**
 * Kotlin's Ref.ObjectRef under its obfuscated name (eo3, field a = element), as
 * PreferenceSaveCoroutine reads it: the box a coroutine body shares with the code that launched it.
 */
class eo3 {
    @JvmField
    var a: Any? = null
}
