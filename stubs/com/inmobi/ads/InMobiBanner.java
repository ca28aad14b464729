// Stand-in for the InMobi banner (com.inmobi.ads.InMobiBanner): the main-thread step
// DispatchRunnable posts runs the banner's pending action. No ad is loaded here.
package com.inmobi.ads;

import kotlin.jvm.functions.Function0;

public class InMobiBanner {
    public static void a(InMobiBanner banner, Function0<?> action) {
        action.invoke();
    }
}
