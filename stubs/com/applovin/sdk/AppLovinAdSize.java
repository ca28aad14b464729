// Stand-in for AppLovin's banner ad size.
package com.applovin.sdk;

/**
 * AppLovin's class has size constants such as BANNER and MREC; this one has none.
 */
public class AppLovinAdSize {
}
