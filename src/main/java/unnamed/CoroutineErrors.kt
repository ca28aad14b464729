/*
 * Builds failure messages and throws them: warn only formats a message, while error always throws.
 */
package unnamed

/** Failure messages naming a value between a prefix and a suffix: "x (" + 0 + ") must be > 0". */
object CoroutineErrors {
    /**
     * The value is spliced between the two strings with no spaces added, so prefix and suffix must
     * carry their own spacing.
     */
    @JvmStatic
    fun warn(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** Kotlin's error(message): throws an IllegalStateException with the message. */
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
