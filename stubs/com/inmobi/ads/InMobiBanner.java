// Stand-in for the InMobi banner (com.inmobi.ads.InMobiBanner): the main-thread step
// DispatchRunnable posts runs the banner's pending action. No ad is loaded here.
package com.inmobi.ads;

import kotlin.jvm.functions.Function0;

public class InMobiBanner {
    public static void a(InMobiBanner banner, Function0<?> action) {
        action.invoke();
    }

    /** DeferredAction kind 0: the banner's step with its publisher callbacks; no ad, so nothing to do. */
    public static Object a(InMobiBanner banner, com.inmobi.ads.controllers.PublisherCallbacks callbacks, boolean flag) {
        return kotlin.Unit.INSTANCE;
    }

    // The InMobi adapter's request steps. No InMobi SDK is linked, so the banner keeps the
    // request parameters and a load fetches nothing (no ad is ever shown).
    private java.util.Map<String, String> extras;
    private String keywords;

    public void setExtras(java.util.Map<String, String> extras) {
        this.extras = extras;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load(byte[] response) {
    }

    /** MultiActionThunk kind 8: the banner's step with a received ad payload; no ad, so nothing to do. */
    public static Object a(InMobiBanner banner, byte[] payload) {
        return kotlin.Unit.INSTANCE;
    }
}
