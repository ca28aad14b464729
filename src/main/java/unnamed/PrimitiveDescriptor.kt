/*
 * Describes a serializable value that has a name and a primitive kind but no child elements. Each
 * element lookup required by SerialDescriptor throws instead of returning data.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor

class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) :
    Descriptor {
    /**
     * Callers that check this count first never reach the throwing lookups below.
     */
    override val elementsCount: Int
        get() = 0

    override fun getElementDescriptor(index: Int): Descriptor {
        noElements()
    }

    override fun isElementOptional(index: Int): Boolean {
        noElements()
    }

    override fun getElementIndex(name: String): Int {
        noElements()
    }

    override fun getElementName(index: Int): String {
        noElements()
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        noElements()
    }

    /**
     * The Nothing return type lets each override above use this call as its whole body.
     */
    private fun noElements(): Nothing {
        throw IllegalStateException("Primitive descriptor $serialName does not have elements")
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so descriptors that are equal always
        // have equal hash codes.
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PrimitiveDescriptor && serialName == other.serialName && kind == other.kind
    }
}
