/*
 * Small helpers that build or extend message text; the ones that take a builder change the
 * caller's builder in place.
 */
package unnamed

/** Message builders of the index and size checks. */
object StringBuilderUtils {
    /**
     * The value goes after the prefix, e.g. 5 with "index " gives "index 5".
     */
    @JvmStatic
    fun buildMessage(value: Int, prefix: String): String = prefix + value

    /** A builder started with first and then second, for messages built further by the caller. */
    @JvmStatic
    fun concat(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

    /** Appends value then suffix and logs the whole builder under tag. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: String?, suffix: String, tag: String) {
        // A null value is appended as the text "null".
        builder.append(value).append(suffix)
        android.util.Log.d(tag, builder.toString())
    }

    /** Appends value then the closing char and returns the whole text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: String, end: Char): String =
        builder.append(value).append(end).toString()
}
