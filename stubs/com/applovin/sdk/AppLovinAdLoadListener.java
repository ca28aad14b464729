// Stand-in for the AppLovin SDK's AppLovinAdLoadListener (the AppLovin SDK is not served here): the
// listener an ad load reports to. No AppLovin ad loads in this build.
package com.applovin.sdk;

/**
 * AppLovin's listener declares adReceived and failedToReceiveAd; this one has no methods.
 */
public interface AppLovinAdLoadListener {
}
