package unnamed

/** Message builders of the index and size checks. */
object StringBuilderUtils {
    @JvmStatic
    fun buildMessage(value: Int, prefix: String): String = prefix + value
}
