/*
 * Presents a wrapped serialization descriptor as its nullable counterpart. Every structural query
 * is forwarded to the wrapped descriptor, while the serial name gains a trailing "?" and
 * isNullable is fixed at true. Equality and hashing depend on the wrapped descriptor alone, so two
 * wrappers of equal descriptors are equal.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor

class NullableDescriptor(val wrapped: Descriptor) : Descriptor, DescriptorHolder {
    /**
     * For a wrapped name Foo this yields Foo?, which keeps it distinct from the non-null
     * descriptor's name.
     */
    override val serialName = "${wrapped.serialName}?"
    override val childNames = DescriptorKind.collectChildNames(wrapped)
    override val isNullable: Boolean
        get() = true

    override fun getElementIndex(name: String): Int = wrapped.getElementIndex(name)


    override val kind get() = wrapped.kind
    override val elementsCount get() = wrapped.elementsCount
    override fun getElementName(index: Int): String = wrapped.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = wrapped.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): Descriptor = wrapped.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = wrapped.isElementOptional(index)
    override val annotations: List<Annotation> get() = wrapped.annotations

    override val isInline: Boolean get() = wrapped.isInline

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableDescriptor) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int = wrapped.hashCode() * 31

    override fun toString(): String = "$wrapped?"
}
