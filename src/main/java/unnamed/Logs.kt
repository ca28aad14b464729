/*
 * Logs a throwable with its stack trace at error level.
 */
package unnamed

import android.util.Log

/** The app's error log. */
object Logs {
    @JvmStatic
    fun logError(error: Throwable) {
        // A null message falls back to the throwable's toString.
        Log.e("Logs", error.message ?: error.toString(), error)
    }
}
