// Stand-in for the Google Mobile Ads SDK's error type (com.google.android.gms.ads.AdError), which
// AdInitListener's failure callback carries. No ad SDK is linked: nothing ever reports one here.
package com.google.android.gms.ads;

public class AdError {
    // The error InMobiInitializer reports through BaseEvent.createAdError (code, message, domain).
    public final int code;
    public final String message;
    public final String domain;

    /**
     * The SDK's AdError has no no-argument constructor; it always needs a code, message and
     * domain.
     */
    public AdError() {
        this(0, "", "");
    }

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
