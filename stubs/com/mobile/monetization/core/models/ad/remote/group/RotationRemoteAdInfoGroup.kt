// Stand-in for the monetization library's RotationRemoteAdInfoGroup (not in the tree): one ad-group kind,
// registered as a RemoteAdInfoGroup subclass by DispatchFunction.
package com.mobile.monetization.core.models.ad.remote.group

import com.mobile.monetization.core.models.ad.remote.group.abs.RemoteAdInfoGroup
import kotlinx.serialization.Serializable

@Serializable
class RotationRemoteAdInfoGroup : RemoteAdInfoGroup()
