/*
 * AppInfo holds an app id together with Android application details. equals compares only those
 * two fields. toString and hashCode also fold in the device model, OS release, a fixed SDK version
 * string and the production log environment; these read the same for every instance in one
 * process.
 */
package unnamed

import android.os.Build

class AppInfo(@JvmField val appId: String, @JvmField val androidAppInfo: AndroidApplicationInfo) {

    override fun toString(): String {
        return "ApplicationInfo(appId=" + appId +
            ", deviceModel=" + Build.MODEL +
            ", sessionSdkVersion=3.0.7" +
            ", osVersion=" + Build.VERSION.RELEASE +
            ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD +
            ", androidAppInfo=" + androidAppInfo + ")"
    }

    /**
     * Starts from appId, then chains in the model, SDK version, OS release, environment and
     * androidAppInfo with the usual 31 multiplier. The extra inputs are process-wide constants, so
     * two instances that are equal by appId and androidAppInfo still produce the same hash.
     */
    override fun hashCode(): Int {
        val seed = appId.hashCode() * 31
        // 48517566 is the hash code of the SDK version string "3.0.7"
        val result = StringHelpers.hashStep(
            ((Build.MODEL.hashCode() + seed) * 31 + 48517566) * 31, 31, Build.VERSION.RELEASE
        )
        val withEnvironment = (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + result) * 31
        return androidAppInfo.hashCode() + withEnvironment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        if (appId != other.appId) return false
        return androidAppInfo == other.androidAppInfo
    }
}
