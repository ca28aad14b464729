/*
 * Logs a failure with its kind and stack trace instead of throwing, so the caller carries on.
 */
package unnamed

import android.util.Log

/** Where a failure of the kind's work goes. kind 26: the recorder pipeline's capture errors. */
class ErrorHandler(@JvmField val kind: Int) {
    fun handle(error: Throwable) {
        Log.e("ErrorHandler", "kind $kind", error)
    }
}
