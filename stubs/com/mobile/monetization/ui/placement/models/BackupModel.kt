// Stand-in for the monetization library's BackupModel (not in the tree): a fallback ad group of a
// placement and whether it may be loaded on demand.
package com.mobile.monetization.ui.placement.models

import kotlinx.serialization.Serializable

@Serializable
data class BackupModel(val adGroupType: String = "", val isInstantAllowed: Boolean = false)
