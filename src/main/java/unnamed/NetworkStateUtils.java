/*
 * Builds a NetworkState snapshot from a ConnectivityManager and passes the caller's
 * enabledInSettings flag through unchanged.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateUtils {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("NetworkStateTracker");

    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager, boolean enabledInSettings) {
        String str = TAG;
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean z = true;
            // Counts as connected only when active network info exists and reports a connection.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                z = false;
            }
            boolean hasCapability;
            // A SecurityException here only clears the capability flag; the connection, metered
            // and roaming values are still reported.
            try {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                hasCapability = networkCapabilities != null ? networkCapabilities.hasCapability(16) : false;
            } catch (SecurityException e) {
                androidx.work.Logger.get().debug(str, "Unable to validate active network", e);
                hasCapability = false;
            }
            // The fourth value is true only when the info is non-null and not roaming.
            return new NetworkState(z, hasCapability, connectivityManager.isActiveNetworkMetered(), activeNetworkInfo != null && !activeNetworkInfo.isRoaming(), enabledInSettings);
        } catch (SecurityException e2) {
            // A SecurityException from any other call gives a fixed state: not connected, no
            // capability, not metered, and fourth value true.
            androidx.work.Logger.get().debug(str, "Unable to get active network state", e2);
            return new NetworkState(false, false, false, true, enabledInSettings);
        }
    }
}
