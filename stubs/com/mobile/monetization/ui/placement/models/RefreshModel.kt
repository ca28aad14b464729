// Stand-in for the monetization library's RefreshModel (not in the tree): which ad group a
// placement refreshes from, as RefreshMode's cases carry it.
package com.mobile.monetization.ui.placement.models

import kotlinx.serialization.Serializable

@Serializable
data class RefreshModel(val adGroup: String = "", val enabled: Boolean = true) {
    /** NativeLoadManager's names: the ad group to refresh from, and whether it may be loaded on demand. */
    val adGroupType: String
        get() = adGroup

    val isInstantAllowed: Boolean = false
}
