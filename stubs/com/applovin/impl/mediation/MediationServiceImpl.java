// Stand-in for AppLovin SDK internals (MediationServiceImpl's listener wrapper b): the
// main-thread step DispatchRunnable posts. No ad network here, so it has nothing to do.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class b {
        /** Reports the ad's click. */
        public static void a(b listener, MaxAd ad) {
        }
    }
}
