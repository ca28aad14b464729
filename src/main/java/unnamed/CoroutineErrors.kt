package unnamed

/** Failure messages naming a value between a prefix and a suffix: "x (" + 0 + ") must be > 0". */
object CoroutineErrors {
    @JvmStatic
    fun warn(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** Raises a failed check with message (kotlin's error()). */
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
