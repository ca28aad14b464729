/*
 * Appends both parts to the caller's builder, which keeps them, then logs the builder's whole text
 * at debug level; a null part is appended as the text null.
 */
package unnamed

import android.util.Log

/** Log lines of the ad placements: "<name><event>" under the placement type's tag. */
object AdLogUtils {
    @JvmStatic
    fun appendPairAndLog(builder: StringBuilder, first: String?, second: String?, tag: String) {
        builder.append(first).append(second)
        Log.d(tag, builder.toString())
    }
}
