/*
 * Serializable timer entry whose isReached flag defaults to false when omitted from decoded input.
 */
package com.mobile.monetization.ui.breakpoints

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TimerBreakPointModel(
    val timer: String,
    val isReached: Boolean = false
)
