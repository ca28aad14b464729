/*
 * Static helpers for the billing builders: argument and null checks that throw at the first
 * failure, a hash step, and string assembly. combineHash adds before it multiplies, so value 5,
 * hash 1 and multiplier 31 give (1 + 5) * 31 = 186.
 */
package unnamed

/**
 * Argument checks of the billing parameter builders.
 */
object ArgumentChecks {
    /**
     * Returns Nothing, so callers such as checkArgument can place it where a value is expected,
     * and the compiler treats what follows as unreachable.
     */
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

    /** A Kotlin data class's parameter checks (AndroidApplicationInfo): none of the values may be null. */
    @JvmStatic
    fun checkNotNullFields(vararg values: Any?) {
        for (value in values) {
            // Stops at the first null; the message does not say which position it was.
            if (value == null) throw NullPointerException("Parameter specified as non-null is null")
        }
    }

    /** A StringBuilder's appends of a prefix, a body and a suffix (CompoundComparator.toString). */
    @JvmStatic
    fun appendAll(builder: StringBuilder, body: String, suffix: String): String =
        builder.append(body).append(suffix).toString()

    /** NativeLoadManager's log suffix: the separator, then the number. */
    @JvmStatic
    fun withSeparator(value: Int, separator: String): String = separator + value

    /** A StringBuilder started with three parts (NativeLoadManager's log lines). */
    @JvmStatic
    fun startBuilder(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)
}
