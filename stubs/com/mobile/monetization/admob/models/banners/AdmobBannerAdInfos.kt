// Stand-ins for the monetization library's AdMob banner ad descriptions (not in the tree): a
// banner's ad unit id, label and two flags, as the app's placement table (PlacementConfig) builds
// them.
package com.mobile.monetization.admob.models.banners

class AdmobSimpleBannerAdInfo(
    @JvmField val adUnitId: String,
    @JvmField val label: String,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean
)

class AdmobAdaptiveBannerAdInfo(
    @JvmField val adUnitId: String,
    @JvmField val label: String,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean
)
