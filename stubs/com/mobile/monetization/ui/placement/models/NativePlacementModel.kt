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
}
