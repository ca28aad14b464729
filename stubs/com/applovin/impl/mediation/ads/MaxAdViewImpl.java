// Stand-in for the AppLovin SDK's MaxAdViewImpl (the AppLovin SDK is not served here): its static
// step l, which SwitchRunnable2 hands the view's listener and a loaded ad to. No AppLovin ad view
// exists in this build.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void l(MaxAdViewImpl view, com.applovin.impl.mediation.ads.a.a listener, com.applovin.impl.i ad) {
    }
}
