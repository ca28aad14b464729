/*
 * Answers online checks from the application context's connectivity service, and each call queries
 * the current state anew.
 */
package unnamed

/** Tells whether the device is online. */
class NetworkMonitor {
    /** True when the active network can reach the internet. */
    fun isConnected(): Boolean {
        val manager = com.galtanex.recordaudio.AppClass.appContext
            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
            ?: return false
        // With no active network, for example in airplane mode, the answer is false before any
        // capabilities are read.
        val network = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(network) ?: return false
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that access was
        // validated, so a captive portal can still pass.
        return caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** isConnected, as the older player names it. */
    fun isOnline(): Boolean = isConnected()

    /** The system's connectivity manager (its network callbacks are unregistered through it). */
    val connectivityManager: android.net.ConnectivityManager
        get() = com.galtanex.recordaudio.AppClass.appContext
            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
}
