/*
 * Throwing helpers for argument and state checks, plus an invoke that hands out a result callback
 * that does nothing.
 */
package unnamed

/** Raises the failures of the argument and state checks. */
object ExecuteErrorCallback {
    @JvmStatic
    fun fail(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun failState(message: String?): Nothing = throw IllegalStateException(message)

    /**
     * ExecuteErrorCallback(kind) as a result callback: kind 17 is the imported-recordings screen's
     * permission-settings launcher, whose result the screen does not read.
     */
    operator fun invoke(kind: Int): androidx.activity.result.ActivityResultCallback<Any?> =
        androidx.activity.result.ActivityResultCallback { }

    /** A value Tink's serializers cannot handle: raises GeneralSecurityException(prefix + value). */
    @JvmStatic
    fun reportError(value: Any?, prefix: String): Nothing = throw java.security.GeneralSecurityException(prefix + value)
}
