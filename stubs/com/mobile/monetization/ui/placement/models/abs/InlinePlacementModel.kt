// Stand-in for the monetization library's InlinePlacementModel (not served): the members the app's
// dispatchers read. No ad network is linked, so no placement is ever built from a remote config.
package com.mobile.monetization.ui.placement.models.abs

abstract class InlinePlacementModel(val isEnabled: Boolean, val tag: String)
