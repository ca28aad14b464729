// Stand-in for the monetization library's FullScreenPlacementModel (not in the tree): one placement kind.
package com.mobile.monetization.ui.placement.models

import com.mobile.monetization.ui.placement.models.abs.PlacementModel
import kotlinx.serialization.Serializable

@Serializable
class FullScreenPlacementModel : PlacementModel()
