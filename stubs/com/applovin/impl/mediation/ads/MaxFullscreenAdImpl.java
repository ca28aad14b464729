// Stand-in for AppLovin SDK internals (MaxFullscreenAdImpl and its listener wrapper b): the
// main-thread steps DispatchRunnable posts. With no ad network here no ad is shown, so each step
// has nothing to do.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;

public class MaxFullscreenAdImpl {
    /** Expires the loaded ad after the given delay (ms). */
    public static void o(MaxFullscreenAdImpl ad, Long delayMs) {
    }

    public static class b {
        /** Reports the ad as shown. */
        public static void c(b listener, MaxAd ad) {
        }

        /** Reports a display failure. */
        public static void a(b listener, com.applovin.impl.e3 error) {
        }

        /** Reports the loaded ad (SwitchRunnable2). */
        public static void d(b listener, com.applovin.impl.e3 ad, MaxAd maxAd) {
        }

        /** Reports a load failure for the ad unit (SwitchRunnable2). */
        public static void b(b listener, String adUnitId, com.applovin.mediation.MaxError error) {
        }
    }
}
