// Stand-in for Google Mobile Ads' mediation InitializationCompleteCallback (play-services-ads, not
// served here): only the member MultiTypeHolder's SDK-init case calls. No ad network runs here.
package com.google.android.gms.ads.mediation;

/**
 * The SDK's interface also declares onInitializationFailed(String); this one does not.
 */
public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
