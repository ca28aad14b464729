// Stand-in for the AppLovin SDK's privacy settings (com.applovin.sdk.AppLovinPrivacySettings): the
// consent answer is kept here; no AppLovin SDK is linked, so nothing else reads it.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    /**
     * The context is ignored, and nothing reads the value back, unlike AppLovin's
     * hasUserConsent(Context).
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
