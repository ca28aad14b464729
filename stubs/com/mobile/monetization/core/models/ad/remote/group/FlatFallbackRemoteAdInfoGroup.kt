// Stand-in for the monetization library's FlatFallbackRemoteAdInfoGroup (not in the tree): one ad-group kind,
// registered as a RemoteAdInfoGroup subclass by DispatchFunction.
package com.mobile.monetization.core.models.ad.remote.group

import com.mobile.monetization.core.models.ad.remote.group.abs.RemoteAdInfoGroup
import kotlinx.serialization.Serializable

@Serializable
class FlatFallbackRemoteAdInfoGroup() : RemoteAdInfoGroup() {
    /**
     * The app's group-table form (AdGroups, AdGroupConfig): its ads, key, label, four flags and the
     * default-argument mask and marker. The stand-in keeps none of them.
     */
    constructor(
        adInfos: List<*>, key: String, label: String, flag1: Boolean, flag2: Boolean, flag3: Boolean,
        flag4: Boolean, mask: Int, marker: Any?
    ) : this()
}
