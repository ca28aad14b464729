// Stand-in for the monetization library's NativePlacementModel (not in the tree): one placement kind.
package com.mobile.monetization.ui.placement.models

import com.mobile.monetization.ui.placement.models.abs.PlacementModel
import kotlinx.serialization.Serializable

@Serializable
class NativePlacementModel() : PlacementModel() {
    /**
     * The app's placement-table form (PlacementConfig): enabled, label, ad group, fallback ad
     * groups, break point, refresh mode, layout name, two display flags, a size and an extra. The
     * stand-in keeps none of them.
     */
    constructor(
        enabled: Boolean, tag: String, adGroup: String, fallbackGroups: List<*>?, breakPoint: Any?,
        refreshMode: Any?, layoutName: String, flag1: Boolean, flag2: Boolean, size: Int, extra: Any?
    ) : this()

    /** What NativeLoadManager reads: the placement's tag, ad groups and refresh mode (kept at their defaults here). */
    val tag: String = ""
    val adGroupType: String = ""
    val consumableAdGroups: List<String> = emptyList()
    val backupAdGroups: List<com.mobile.monetization.ui.placement.models.BackupModel> = emptyList()
    val refreshMode: com.mobile.monetization.ui.placement.RefreshMode = com.mobile.monetization.ui.placement.RefreshMode.None
    val isInstantAllowed: Boolean = false
}
