package unnamed

/** Builds file paths from their pieces. */
object PathUtils {
    /** The pieces one after the other, as given (callers pass the separators). */
    @JvmStatic
    fun join(vararg parts: String?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
