// Stand-ins for AppLovin native-ad internals (the AppLovin SDK is not served here): the native ad and
// the obfuscated loader step SwitchRunnable hands it to. No native ad loads in this build.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b {
    companion object {
        @JvmStatic fun e(target: b, ad: AppLovinNativeAdImpl) {}
    }
}
