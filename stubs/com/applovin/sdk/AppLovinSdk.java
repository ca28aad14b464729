// Stand-in for the AppLovin SDK instance (no ad network here); only what ComponentHolder2 passes on.
package com.applovin.sdk;

public class AppLovinSdk {
}
