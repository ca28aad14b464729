package unnamed

/** Builds file paths from their pieces. */
object PathUtils {
    /** The pieces one after the other, as given (callers pass the separators). */
    @JvmStatic
    fun join(vararg parts: String?): String = HashCombiner.combine(*parts)

    /** The path of a file named name next to file (in file's folder). */
    @JvmStatic
    fun buildPath(file: java.io.File, name: String): String = java.io.File(file.parentFile, name).path
}
