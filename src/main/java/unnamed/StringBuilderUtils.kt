package unnamed

/** Message builders of the index and size checks. */
object StringBuilderUtils {
    @JvmStatic
    fun buildMessage(value: Int, prefix: String): String = prefix + value

    /** Appends value then suffix and logs the whole builder under tag. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: String?, suffix: String, tag: String) {
        builder.append(value).append(suffix)
        android.util.Log.d(tag, builder.toString())
    }
}
