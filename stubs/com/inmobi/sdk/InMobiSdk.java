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

    /**
     * The consent is dropped here, whereas InMobi's updateGDPRConsent keeps it and applies it to
     * later ad requests.
     */
    public static void updateGDPRConsent(org.json.JSONObject consent) {
    }

    /**
     * Starts the SDK for an account (InMobiInitializer). No InMobi SDK is linked, so
     * initialisation ends at once with an error and isSDKInitialized() stays false.
     */
    public static void init(android.content.Context context, String accountId, org.json.JSONObject consent,
            SdkInitializationListener listener) {
        b(listener, "InMobi SDK is not available in this build");
    }

    /** The posted step CleanupRunnable (action 10) runs; no InMobi SDK is linked, so nothing to do. */
    public static void b() {
    }
}
