// Stand-in for the InMobi adapter of Google's mediation (com.google.ads.mediation.inmobi, not
// served): only its log tag, which InMobiInitializer logs under.
package com.google.ads.mediation.inmobi;

public final class InMobiMediationAdapter {
    public static final String TAG = "InMobiMediationAdapter";
}
