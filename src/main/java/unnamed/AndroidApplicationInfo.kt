/*
 * Holds an app's package, version and process details, and compares, hashes and prints them along
 * with the device manufacturer. The manufacturer is read from Build.MANUFACTURER on each call and
 * is never stored. The constructor passes the two version strings and the manufacturer to
 * ArgumentChecks.checkNotNullFields before the object is used; packageName and the process details
 * are not passed.
 */
package unnamed

import android.os.Build

/**
 * Details about the current application including the app package name, version name, version
 * build, the device manufacturer, the current process, and any other app processes.
 */
class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: ArrayList<ProcessDetails>,
) {

    init {
        ArgumentChecks.checkNotNullFields(
            versionName,
            appBuildVersion,
            Build.MANUFACTURER,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AndroidApplicationInfo) {
            return ((packageName == other.packageName &&
                    versionName == other.versionName &&
                    appBuildVersion == other.appBuildVersion &&
                    Build.MANUFACTURER == Build.MANUFACTURER &&
                    currentProcessDetails == other.currentProcessDetails &&
                    appProcessDetails == other.appProcessDetails))
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the fields in order with the multiplier 31. For field hashes 1, 2, 3, 4, 5 and 6
        // the result is ((((1·31+2)·31+3)·31+4)·31+5)·31+6. appProcessDetails contributes its list
        // hash, which depends on the order of its elements.
        var hash = packageName.hashCode()
        hash = 31 * hash + versionName.hashCode()
        hash = 31 * hash + appBuildVersion.hashCode()
        hash = 31 * hash + Build.MANUFACTURER.hashCode()
        hash = 31 * hash + currentProcessDetails.hashCode()
        hash = 31 * hash + appProcessDetails.hashCode()
        return hash
    }

    override fun toString(): String {
        return "AndroidApplicationInfo(" +
                "packageName=$packageName, " +
                "versionName=$versionName, " +
                "appBuildVersion=$appBuildVersion, " +
                "deviceManufacturer=${Build.MANUFACTURER}, " +
                "currentProcessDetails=$currentProcessDetails, " +
                "appProcessDetails=$appProcessDetails" +
                ")"
    }
}
