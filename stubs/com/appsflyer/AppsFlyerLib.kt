// Stand-in for AppsFlyer's SDK entry point (com.appsflyer:af-android-sdk is not served here).
// No attribution service is linked: revenue events are dropped.
package com.appsflyer

class AppsFlyerLib private constructor() {
    fun logAdRevenue(data: AFAdRevenueData, additionalParameters: Map<String, Any?>?) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
