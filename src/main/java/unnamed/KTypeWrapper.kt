/*
 * Wraps a WorkItemHost, forwarding nullability, arguments and classifier to it unchanged. The hash
 * comes from the delegate, so equal wrappers, which need equal delegates, share a hash code.
 */
package unnamed

class KTypeWrapper(
    private val delegate: WorkItemHost) : WorkItemHost {
    override fun isMarkedNullable() = delegate.isMarkedNullable()
    override fun arguments() = delegate.arguments()
    override fun classifier() = delegate.classifier()

    /**
     * Equal only when the delegates are equal and both classifiers are non-null and map to the
     * same Java class. A null classifier makes an instance unequal even to itself.
     */
    override fun equals(other: Any?): Boolean = when {
        other == null || other !is KTypeWrapper -> {
            false
        } // type not equals
        this.delegate == other.delegate -> {
            val classifier = this.delegate.classifier()
            val otherClassifier = if (classifier != null) other.classifier() else null
            if (classifier != null && otherClassifier != null) {
                ClassifierMapping.toJavaClass(classifier).equals(ClassifierMapping.toJavaClass(otherClassifier))
            } else {
                false
            }
        } // check if class is equal
        else -> {
            false
        }
    }

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = "KTypeWrapper: $delegate"
}
