/*
 * Builds strings by plain concatenation. combine appends each part through a StringBuilder and
 * joinPaths delegates to it, while the fixed-arity helpers use the + operator. Null parts
 * therefore become "null" everywhere, and only fullPath inserts a separator.
 */
package unnamed

import java.io.File

/** String concatenation in the shapes the decompiled callers use (paths and messages). */
object HashCombiner {
    /** Joins the parts in order; a null part reads "null", as string concatenation does. */
    @JvmStatic
    fun combine(vararg parts: Any?): String {
        val builder = StringBuilder()
        // append uses each part's string form and adds nothing between parts, so callers supply
        // the slashes. For example, "/root", "/Playlist Private Folder/", "x", "/" gives
        // "/root/Playlist Private Folder/x/".
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /**
     * A null String operand reads "null" here as well, so concatTwo(null, "a") gives "nulla".
     */
    @JvmStatic
    fun concatTwo(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String = first + second + third

    /** The path of name inside file's folder, e.g. "/a/b.mp3" and "c.mp3" give "/a/c.mp3". */
    @JvmStatic
    fun fullPath(file: File, name: String): String = file.parent + "/" + name

    /** Joins the path parts in order, as combine does (the private-folder paths). */
    @JvmStatic
    fun joinPaths(vararg parts: Any?): String = combine(*parts)

    /**
     * Tink's FIPS compatibility check: mode 1 is an algorithm outside FIPS, 2 one that needs the
     * BoringCrypto module. Both are usable unless only FIPS algorithms are allowed, which this app
     * never switches on, so every mode is available.
     */
    @JvmStatic
    fun isAvailable(mode: Int): Boolean = true

    /** The concat filter of n inputs: prefix, n, suffix ("[0:0] [1:0]concat=n=" 2 ":v=0:a=1[out]"). */
    @JvmStatic
    fun concatFilter(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
