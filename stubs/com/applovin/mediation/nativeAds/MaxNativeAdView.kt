// Stand-in for AppLovin's MaxNativeAdView (the AppLovin SDK is not served here): its static `c`, a
// posted layout step. No AppLovin native ad is ever shown in this build.
package com.applovin.mediation.nativeAds

/**
 * AppLovin's MaxNativeAdView is a FrameLayout; this class is no view.
 */
class MaxNativeAdView {
    companion object {
        @JvmStatic
        fun c(view: MaxNativeAdView?) {}
    }
}
