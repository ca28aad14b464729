/*
 * Answers Kotlin names for a Java Class through its KClass.
 */
package unnamed

/** A class seen through Kotlin's names for it (the KClass of a Java class). */
class ClassReference(val jClass: Class<*>) {
    /** The fully qualified name, or null for a local or anonymous class. */
    fun qualifiedName(): String? = jClass.kotlin.qualifiedName

    /**
     * Null for an anonymous class.
     */
    fun simpleName(): String? = jClass.kotlin.simpleName
}
