/*
 * Wraps the Java class in a new ClassReference on every call; nothing is cached.
 */
package unnamed

/** Turns a Java class into the app's Kotlin class reference. */
object KClassReflection {
    @JvmStatic
    fun kotlinClass(jClass: Class<*>): ClassReference = ClassReference(jClass)
}
