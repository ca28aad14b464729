// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiNative (the SDK is not served): a value type the app's
// merged dispatchers pass on. No ad network runs in this build, so none is ever made.
package com.inmobi.ads;

public final class InMobiNative {
}
