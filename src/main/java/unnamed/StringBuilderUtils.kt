package unnamed

/** Message builders of the index and size checks. */
object StringBuilderUtils {
    @JvmStatic
    fun buildMessage(value: Int, prefix: String): String = prefix + value

    /** A builder started with first and then second, for messages built further by the caller. */
    @JvmStatic
    fun concat(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
