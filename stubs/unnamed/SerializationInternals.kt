// Stand-ins for kotlinx.serialization internals that the decompiler merged into the app's
// dispatchers (DispatchingThunk, CallbackDispatcher, CallbackDispatcher2): serial descriptors and
// their builder, the polymorphic and contextual descriptors, the built-in String serializer. Only
// the members those dispatchers call; they describe, they do not encode.
package unnamed

/** A serial descriptor: a name, a kind and named element descriptors. */
open class Descriptor(
    private val serialName: String,
    val kind: String,
    val elementNames: List<String> = emptyList(),
    val elementDescriptors: List<Any> = emptyList(),
    val annotations: List<Annotation> = emptyList()
) {
    fun name(): String = serialName

    fun elementName(index: Int): String = elementNames[index]

    fun elementDescriptor(index: Int): Descriptor = elementDescriptors[index] as Descriptor
}

/** The same descriptor under the name DispatchingThunk uses. */
typealias TypeDescriptor = Descriptor

/** Collects a class descriptor's elements in order; an element's index is its position. */
class DescriptorBuilder(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<Any>()
    var annotations: List<Annotation> = emptyList()

    fun element(name: String, descriptor: Descriptor) {
        require(name !in elementNames) { "Element with name '$name' is already registered in $serialName" }
        elementNames.add(name)
        elementDescriptors.add(descriptor)
    }

    companion object {
        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: Any) = addElement(builder, name, descriptor)

        /** Adds an element whose descriptor may still be deferred (built on first use). */
        @JvmStatic
        fun addElement(builder: DescriptorBuilder, name: String, descriptor: Any) {
            require(name !in builder.elementNames) { "Element with name '$name' is already registered in ${builder.serialName}" }
            builder.elementNames.add(name)
            builder.elementDescriptors.add(descriptor)
        }
    }
}

/**
 * Kinds here are plain strings compared by text, where kotlinx uses SerialKind objects such as
 * PolymorphicKind.OPEN.
 */
object PolymorphicKinds {
    const val OPEN = "OPEN"
    const val SEALED = "SEALED"
}

object DescriptorKinds {
    const val contextual = "CONTEXTUAL"
}

object DescriptorBuilders {
    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        kind: String,
        typeParameters: Array<Descriptor>,
        builderAction: (DescriptorBuilder) -> Unit
    ): Descriptor {
        // Only blank names are refused here; kotlinx's buildSerialDescriptor also refuses
        // StructureKind.CLASS and points to buildClassSerialDescriptor instead.
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val builder = DescriptorBuilder(serialName)
        builderAction(builder)
        // typeParameters is dropped here, whereas kotlinx keeps the type parameter descriptors in
        // the descriptor it builds.
        return Descriptor(serialName, kind, builder.elementNames.toList(), builder.elementDescriptors.toList(), builder.annotations)
    }
}

object DescriptorFactory {
    @JvmStatic
    fun build(serialName: String, kind: String, typeParameters: Array<Descriptor>): Descriptor =
        DescriptorBuilders.buildDescriptor(serialName, kind, typeParameters) {}
}

/** A descriptor tied to the base class it stands for. */
class ContextualDescriptor(val original: Descriptor, val baseClass: Any?) :
    Descriptor(original.name() + "(" + original.name() + ")", original.kind, original.elementNames, original.elementDescriptors, original.annotations)

interface ValueSerializer {
    val descriptor: Descriptor
}

object StringDescriptors {
    @JvmField
    val descriptor: Descriptor = Descriptor("kotlin.String", "STRING")
}

class StringTypeToken private constructor() {
    companion object {
        @JvmField
        val instance = StringTypeToken()
    }
}

object BuiltinSerializers {
    private val stringSerializer = object : ValueSerializer {
        override val descriptor: Descriptor = StringDescriptors.descriptor
    }

    @JvmStatic
    fun serializerFor(token: StringTypeToken): ValueSerializer = stringSerializer
}

/** A polymorphic serializer's base class and the annotations its descriptor carries. */
open class PolymorphicHandler(val baseClass: Any?, var annotations: List<Annotation> = emptyList())

/** The open polymorphic serializer: subclasses are told apart by a "type" element. */
class OpenPolymorphicSerializer(baseClass: ClassReference) : PolymorphicHandler(baseClass)

class AnnotationHolder(val annotations: List<Annotation>)

/** A descriptor builder action picked by kind: it runs CallbackDispatcher2's case of that kind. */
class IndexedLambda(val target: Any?, val kind: Int) : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) {
        CallbackDispatcher2(target, kind).invoke(builder)
    }
}

/** The serializer of the monetization library's sealed RefreshMode. */
class RefreshModeSerializer

/** Builder action of RefreshMode's sealed descriptor; its subclasses add no common elements. */
class ModeDescriptorLambda(val serializer: RefreshModeSerializer, val kind: Int) : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) {
        // No elements are added here, unlike kotlinx's SealedClassSerializer, whose descriptor has
        // a "type" String element and a "value" contextual element listing the subclasses.
        builder.annotations = emptyList()
    }
}
