/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the object
 * initializes, and holds null if the runtime lacks it.
 */
package unnamed

import java.lang.reflect.Method

object SuppressedMethodFinder {

    @JvmField
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.count() == 1 && method.parameterTypes.first() == Throwable::class.java
        }

    init {
        Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
