// Stand-in for the monetization library's placement model base (not in the tree): the polymorphic
// base DispatchFunction registers the native and banner placements under.
package com.mobile.monetization.ui.placement.models.abs

import kotlinx.serialization.Serializable

@Serializable
abstract class PlacementModel
