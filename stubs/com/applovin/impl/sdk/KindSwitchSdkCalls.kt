// Stand-ins for AppLovin SDK internals (the AppLovin SDK is not served here): the ad service and its
// error type, whose static steps SwitchRunnable2 hands a loaded ad or an error to. No AppLovin ad
// loads in this build, so the steps have no listener to tell.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinError

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic fun f(service: AppLovinAdServiceImpl, ad: AppLovinAd, listener: AppLovinAdLoadListener) {}
        @JvmStatic fun b(service: AppLovinAdServiceImpl, error: AppLovinError, listener: AppLovinAdLoadListener) {}
    }
}
