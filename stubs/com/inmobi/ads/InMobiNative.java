// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiNative (the SDK is not served): a value type the app's
// merged dispatchers pass on. No ad network runs in this build, so none is ever made.
package com.inmobi.ads;

public final class InMobiNative {

    // The InMobi adapter's request steps. No InMobi SDK is linked, so the native ad keeps the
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
}
