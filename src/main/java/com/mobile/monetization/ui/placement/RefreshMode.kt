/*
 * Sealed set of serializable refresh options: None, or one of three variants, each holding a
 * RefreshModel and a oneTime flag that defaults to true.
 */
package com.mobile.monetization.ui.placement

import androidx.annotation.Keep
import com.mobile.monetization.ui.placement.models.RefreshModel
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed interface RefreshMode {
    @Keep
    @Serializable
    data object None : RefreshMode

    @Keep
    @Serializable
    data class RefreshOnAction(
        val refreshModel: RefreshModel,
        val oneTime: Boolean = true
    ) : RefreshMode

    /**
     * intervalSeconds has no default, so it must be given when constructing or decoding.
     */
    @Keep
    @Serializable
    data class RefreshOnInterval(
        val refreshModel: RefreshModel,
        val oneTime: Boolean = true,
        val intervalSeconds: Int
    ) : RefreshMode

    @Keep
    @Serializable
    data class RefreshOnResume(
        val refreshModel: RefreshModel,
        val oneTime: Boolean = true
    ) : RefreshMode

    /**
     * The empty companion gives RefreshMode.Companion as a target for extension members.
     */
    companion object
}
