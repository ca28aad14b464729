// Stand-in for the monetization library's BannerPlacementModel (not in the tree): one placement kind.
package com.mobile.monetization.ui.placement.models

import com.mobile.monetization.ui.placement.models.abs.PlacementModel
import kotlinx.serialization.Serializable

@Serializable
class BannerPlacementModel() : PlacementModel() {
    /** The app's placement-table form (PlacementConfig): enabled, label, banner ad, a flag. */
    constructor(enabled: Boolean, tag: String, adInfo: Any?, flag: Boolean) : this()
}
