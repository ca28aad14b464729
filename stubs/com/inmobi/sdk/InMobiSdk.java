// Stand-in for the InMobi SDK entry (com.inmobi.sdk.InMobiSdk): the main-thread step that
// reports the end of initialisation, with an Error when a message is given.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b(SdkInitializationListener listener, String message) {
        listener.onInitializationComplete(message == null ? null : new Error(message));
    }

    /** The consent object's key saying GDPR consent is available. */
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    /** No InMobi SDK is linked, so it is never initialised. */
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(org.json.JSONObject consent) {
    }
}
