/*
 * Writes each analytics event to the debug log with a coarse online flag, and answers
 * internet-reachability checks through the same ConnectivityManager.
 */
package unnamed

import android.net.ConnectivityManager
import android.util.Log

/**
 * Records the app's analytics events. No analytics service is linked into this build, so each
 * event goes to the log, tagged with whether the device was online.
 */
class AnalyticsLogger(private val connectivityManager: ConnectivityManager) {
    fun logEvent(name: String) {
        // Only checks that some network is active; unlike isConnected, it does not ask whether
        // that network has internet capability.
        val online = connectivityManager.activeNetwork != null
        Log.d("AnalyticsLogger", "event $name (online=$online)")
    }

    /** True when the active network can reach the internet (the settings screen's connectivity check). */
    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        // A network the manager no longer knows gives null capabilities, and that counts as not
        // connected.
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
