/*
 * Serializable container of ad group break points and timers to start; either list defaults to
 * empty when omitted.
 */
package com.mobile.monetization.ui.breakpoints

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BreakPointModel(
    val adgroupBreakPoints: List<AdGroupBreakPointModel> = emptyList(),
    val timersToStart: List<TimerBreakPointModel> = emptyList()
)
