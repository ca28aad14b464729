// Stand-in for the monetization library's ad-group model base (the library's group models are not
// in the tree): the polymorphic base DispatchFunction registers its group kinds under.
package com.mobile.monetization.core.models.ad.remote.group.abs

import kotlinx.serialization.Serializable

@Serializable
abstract class RemoteAdInfoGroup {
    /** The group's ad units in priority order; none in this stand-in. */
    open val adUnits: List<unnamed.AdUnit> get() = emptyList()
    open val enabled: Boolean get() = false
    open val name: String get() = ""
    /** The ad format the group's units share (e.g. "INTERSTITIAL"). */
    open val adType: String get() = ""
    open val reloadPolicy: unnamed.ReloadPolicy get() = unnamed.ReloadPolicy(false)
}
