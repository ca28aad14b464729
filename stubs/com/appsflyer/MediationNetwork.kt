// Stand-in for AppsFlyer's mediation-network names (com.appsflyer:af-android-sdk is not served here).
package com.appsflyer

/**
 * Only GOOGLE_ADMOB is here; AppsFlyer's enum also names other mediation platforms.
 */
enum class MediationNetwork { GOOGLE_ADMOB }
