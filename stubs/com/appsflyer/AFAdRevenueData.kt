// Stand-in for AppsFlyer's ad-revenue record (com.appsflyer:af-android-sdk is not served here).
package com.appsflyer

class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double
)
