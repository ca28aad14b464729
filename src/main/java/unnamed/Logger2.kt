package unnamed

import android.util.Log

/** Reports misuse the caller recovers from (it goes on with null or without the feature). */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun fail(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
