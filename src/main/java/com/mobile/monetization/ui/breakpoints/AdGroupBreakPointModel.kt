/*
 * Serializable record pairing an ad group type with its placement keys, which default to empty
 * when omitted.
 */
package com.mobile.monetization.ui.breakpoints

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AdGroupBreakPointModel(
    val adGroupType: String,
    val placementKeys: List<String> = emptyList()
)
