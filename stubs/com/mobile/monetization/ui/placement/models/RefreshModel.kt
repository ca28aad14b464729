// Stand-in for the monetization library's RefreshModel (not in the tree): which ad group a
// placement refreshes from, as RefreshMode's cases carry it.
package com.mobile.monetization.ui.placement.models

import kotlinx.serialization.Serializable

@Serializable
data class RefreshModel(val adGroup: String = "", val enabled: Boolean = true)
