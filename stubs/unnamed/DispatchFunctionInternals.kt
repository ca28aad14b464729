// Stand-ins for the library internals the decompiler merged into DispatchFunction: ad-key tables of
// an ad SDK, Room 2.7's column lookup over a SQLite driver statement, Firebase's session-config
// fallback and heartbeat storage (its dated preference sets), the monetization library's ad unit
// and its SDK settings, kotlinx.serialization's JSON element descriptors, JSON string quoting,
// Json { } builder, polymorphic module builder and the module it makes, and a linked map node.
// Only the members DispatchFunction calls; they hold data, no ad network or Firebase runs.
package unnamed

import java.util.Locale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/** Key tables an ad SDK checks parameter names against (modes 2 to 4); empty without the SDK. */
object KeyTables {
    @JvmField
    val primaryKeys: Map<String, Any?> = emptyMap()

    @JvmField
    val secondaryKeys: Map<String, Any?> = emptyMap()

    @JvmField
    val tertiaryKeys: Map<String, Any?> = emptyMap()
}

/**
 * Room 2.7's column lookup on a SQLite driver statement. No driver connection exists in this build
 * (Room 2.6 runs on SupportSQLite), so no statement reaches it; a column never found reads -1.
 */
object StatementColumns {
    /**
     * Always -1, whatever the statement and name; Room looks the name up among the statement's
     * columns and gives -1 only when no column has it.
     */
    @JvmStatic
    fun getColumnIndex(statement: Any, name: String): Int = -1
}

/** Firebase sessions' fallback when its settings store is corrupt (mode 13): all values unset. */
object SessionHelpers {
    data class SessionConfigs(
        val sessionsEnabled: Boolean? = null,
        val sessionSamplingRate: Double? = null,
        val sessionTimeoutSeconds: Int? = null,
        val cacheDurationSeconds: Int? = null,
        val cacheUpdatedTime: Long? = null
    )

    @JvmField
    val defaultConfig = SessionConfigs()
}

/** Firebase heartbeat storage's date stamp and counter key (mode 15). */
class TimestampHelper {
    companion object {
        /** The preference holding how many dated heartbeat sets are kept. */
        @JvmField
        val timestampKey: String = "fire-count"

        /** The UTC day of a time, e.g. 0 gives "1970-01-01". */
        @JvmStatic
        fun formatTimestamp(millis: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(millis))
        }
    }
}

/** Firebase heartbeat storage's editable preferences: set-valued entries and the counter. */
class SessionPreferences {
    val preferencesMap: MutableMap<Any, Any?> = LinkedHashMap()
    private var frozen = false

    fun asMap(): Map<Any, Any?> = LinkedHashMap(preferencesMap)

    fun checkNotFrozen() {
        check(!frozen) { "Do not mutate preferences once returned to DataStore." }
    }

    fun freeze() {
        frozen = true
    }

    operator fun set(key: Any, value: Any?) {
        checkNotFrozen()
        preferencesMap[key] = value
    }
}

/** The monetization library's ad unit (RemoteAdInfo.toAdInfo makes one). */
data class AdUnit(
    val adUnitId: String = "",
    val adType: String = "",
    val adTAG: String = "",
    val matchedTAG: String = ""
) {
    /** The unit's display name (its adTAG, e.g. "Splash Ad"). */
    val name: String get() = adTAG
}

/** The monetization SDK's settings: the mediation adapters and their serializers. None here. */
class MonetizationSdk private constructor() {
    class AdapterModule {
        /** Adds the adapter's serializers to the builder; adapters bring none in this build. */
        fun copyInto(builder: ModuleBuilder) {
        }
    }

    class AdapterSerialization(val module: AdapterModule)

    class MediationAdapter(val serialization: AdapterSerialization)

    class Settings {
        val mediationAdapters: List<MediationAdapter> = emptyList()
    }

    val settings = Settings()

    companion object {
        @JvmStatic
        val instance = MonetizationSdk()
    }
}

/** A descriptor whose real one is made on first use (the JSON element kinds refer to each other). */
class DeferredDescriptor(private val factory: () -> Descriptor) : Descriptor("kotlinx.serialization.json.Deferred", "DEFERRED") {
    val original: Descriptor by lazy(factory)
}

/** Makes the descriptor of one JSON element kind: 10 primitive, 11 null, 12 literal, 13 object, 14 array. */
class SerializerFactory(val kind: Int) : () -> Descriptor {
    override fun invoke(): Descriptor = when (kind) {
        10 -> Descriptor("kotlinx.serialization.json.JsonPrimitive", "SEALED")
        11 -> Descriptor("kotlinx.serialization.json.JsonNull", "ENUM")
        12 -> Descriptor("kotlinx.serialization.json.JsonLiteral", "STRING")
        13 -> Descriptor("kotlinx.serialization.json.JsonObject", "MAP")
        else -> Descriptor("kotlinx.serialization.json.JsonArray", "LIST")
    }
}

/** JSON string output: a key in quotes, with quotes, backslashes and control characters escaped. */
object MSSerializer {
    @JvmStatic
    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')
        for (c in value) {
            when {
                c == '"' -> builder.append("\\\"")
                c == '\\' -> builder.append("\\\\")
                c == '\n' -> builder.append("\\n")
                c == '\r' -> builder.append("\\r")
                c == '\t' -> builder.append("\\t")
                c < ' ' -> builder.append(String.format("\\u%04x", c.code))
                else -> builder.append(c)
            }
        }
        builder.append('"')
    }
}

/** A node of a linked map: its entry and the next node (null at the end). */
class LinkedNode(val key: Any?, val value: Any?) {
    var next: Any? = null
}

/** Json { } settings as the monetization library configures them. */
class SerializationConfig {
    var encodeDefaults = false
    var ignoreUnknownKeys = false
    var classDiscriminator = "type"
    var serializersModule: SerializersModuleHolder? = null
}

/** Collects serializers: by class, by polymorphic base and subclass, and contextual ones. */
class ModuleBuilder {
    val serializers = LinkedHashMap<KClass<*>, KSerializer<*>>()
    val polymorphicBase = LinkedHashMap<KClass<*>, MutableMap<KClass<*>, KSerializer<*>>>()
    val polymorphicDefaults = LinkedHashMap<KClass<*>, Any?>()
    val contextualSerializers = LinkedHashMap<KClass<*>, KSerializer<*>>()
    val contextualDefaults = LinkedHashMap<KClass<*>, Any?>()
    var flags = false

    companion object {
        /** Registers subclass under base; registering the same subclass twice keeps the first. */
        @JvmStatic
        fun registerPolymorphic(builder: ModuleBuilder, base: KClass<*>, subclass: KClass<*>, serializer: KSerializer<*>) {
            // kotlinx.serialization throws when a subclass is registered under one base with a
            // second, different serializer; here the later serializer is dropped without any sign.
            builder.polymorphicBase.getOrPut(base) { LinkedHashMap() }.putIfAbsent(subclass, serializer)
        }
    }
}

/** The subclasses registered under one polymorphic base, added to a builder by applyTo. */
class SubclassRegistry(val baseClass: KClass<*>) {
    private val subclasses = ArrayList<Pair<KClass<*>, KSerializer<*>>>()

    fun addSubclass(subclass: KClass<*>, serializer: KSerializer<*>) {
        subclasses.add(subclass to serializer)
    }

    fun applyTo(builder: ModuleBuilder) {
        for ((subclass, serializer) in subclasses) {
            ModuleBuilder.registerPolymorphic(builder, baseClass, subclass, serializer)
        }
    }
}

/** The finished serializers module: the builder's tables. */
class SerializersModuleHolder(
    val serializers: Map<KClass<*>, KSerializer<*>>,
    val polymorphicBase: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    val polymorphicDefaults: Map<KClass<*>, Any?>,
    val contextualSerializers: Map<KClass<*>, KSerializer<*>>,
    val contextualDefaults: Map<KClass<*>, Any?>,
    val flags: Boolean
)

// DispatchingLambda's library kinds: kotlinx.coroutines' job-node owner and cancel handler.

/** The job a completion handler node belongs to (kind 5 only carries it). */
class JobOwner

/** A cancellation handler told that its coroutine was cancelled (kind 10). */
interface CancellationTarget {
    fun onCancelled()
}
