/*
 * Holds a serializable ad-unit record whose four string fields default to empty, converts it into
 * an AdUnit, and rewrites its unit id when DebugMode reports enabled. The debug filter checks
 * whether any group in the integration manager lists this ad type, then returns a modified copy
 * and never alters the original.
 */
package com.mobile.monetization.core.models.ad.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import unnamed.AdGroupEntry
import unnamed.AdIntegrationManager
import unnamed.AdUnit
import unnamed.DebugMode

@Keep
@Serializable
data class RemoteAdInfo(
    val adUnitId: String = "",
    val adType: String = "",
    val adTAG: String = "",
    val matchedTAG: String = "",
) {

    /**
     * Converts to an [AdUnit].
     */
    fun toAdInfo(): AdUnit {
        // Fields map one-to-one by name, so a record left at its defaults yields an AdUnit with
        // empty strings.
        return AdUnit(
            adUnitId = adUnitId,
            adType = adType,
            adTAG = adTAG,
            matchedTAG = matchedTAG
        )
    }

    fun filterForDebug(integrationManager: AdIntegrationManager): RemoteAdInfo {
        return if (DebugMode.isEnabled()) {
            val adType = this.adType
            // True only if some group lists this exact ad type; an empty group list gives false.
            val groupMatches = integrationManager.groups.any { group: AdGroupEntry ->
                group.adTypes.contains(adType)
            }

            if (!groupMatches) {
                // No group handles this ad type: the ad type itself becomes the unit id
                copy(adUnitId = adType)
            } else {
                // Preload variants share their base type's id, and any unlisted type gets an empty
                // id.
                val testId = when (adType) {
                    "INTERSTITIAL", "INTERSTITIAL_PRE_LOAD" -> "/21775744923/example/interstitial"
                    "REWARDED", "REWARDED_PRE_LOAD" -> "/21775744923/example/rewarded"
                    "REWARDED_INTERSTITIAL" -> "/21775744923/example/rewarded-interstitial"
                    "APP_OPEN", "APP_OPEN_PRE_LOAD" -> "/21775744923/example/app-open"
                    "NATIVE" -> "/21775744923/example/native"
                    else -> ""
                }

                copy(adUnitId = testId)
            }
        } else {
            // Outside debug mode the same instance is returned unchanged.
            this
        }
    }


}
