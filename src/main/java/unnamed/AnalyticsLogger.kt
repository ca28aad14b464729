package unnamed

import android.net.ConnectivityManager
import android.util.Log

/**
 * Records the app's analytics events. No analytics service is linked into this build, so each
 * event goes to the log, tagged with whether the device was online.
 */
class AnalyticsLogger(private val connectivityManager: ConnectivityManager) {
    fun logEvent(name: String) {
        val online = connectivityManager.activeNetwork != null
        Log.d("AnalyticsLogger", "event $name (online=$online)")
    }
}
