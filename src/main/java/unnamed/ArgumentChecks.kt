package unnamed

/**
 * Argument checks of the billing parameter builders.
 */
object ArgumentChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** FloatingPointUtil's check: throws with the message when the condition does not hold. */
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) fail(message)
    }

    /** Topic2's hash step: adds the long's hash to the running hash, then multiplies. */
    @JvmStatic
    fun combineHash(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
