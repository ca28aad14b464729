// Stand-in for the AppLovin SDK's AppLovinAd (the AppLovin SDK is not served here): an ad that was
// loaded. No AppLovin ad is ever loaded in this build.
package com.applovin.sdk;

public interface AppLovinAd {
}
