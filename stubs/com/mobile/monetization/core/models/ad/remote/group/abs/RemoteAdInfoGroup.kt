// Stand-in for the monetization library's ad-group model base (the library's group models are not
// in the tree): the polymorphic base DispatchFunction registers its group kinds under.
package com.mobile.monetization.core.models.ad.remote.group.abs

import kotlinx.serialization.Serializable

@Serializable
abstract class RemoteAdInfoGroup
