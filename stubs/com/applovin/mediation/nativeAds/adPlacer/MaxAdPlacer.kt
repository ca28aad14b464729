// Stand-in for AppLovin's MaxAdPlacer (the AppLovin SDK is not served here): its static `c`, a posted
// step of its ad loading. No AppLovin ad is placed in this build.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    companion object {
        @JvmStatic
        fun c(placer: MaxAdPlacer?) {}
    }
}
