/*
 * Debug-log helpers that join a prefix and a value into one line under a tag.
 */
package unnamed

import android.util.Log

/** Appends the value to the prefix already in the builder and logs the line under the tag. */
object LogUtils {
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: String?, tag: String) {
        // The builder is changed in place, so a reused builder keeps every appended value; a null
        // value appends "null".
        builder.append(value)
        Log.d(tag, builder.toString())
    }

    /** Logs the prefix followed by the value under the tag. */
    @JvmStatic
    fun logValue(value: Any?, prefix: String, tag: String) {
        Log.d(tag, prefix + value)
    }
}
