// Stand-ins for Google Mobile Ads' mediation API (com.google.android.gms.ads.mediation, in
// play-services-ads, which no registry reached here serves): only what the InMobi adapter files
// (InMobiBannerAdapter, InMobiNativeAdLoader) use. No ad network runs in this build.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError

/** Told whether a mediated ad loaded: onSuccess with the ad, or onFailure. */
interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C

    fun onFailure(error: AdError)
}

/** What a mediated load gets: the context, the bid response to load from, the app's extras. */
open class MediationAdConfiguration(
    private val context: Context,
    private val bidResponse: String,
    private val mediationExtras: Bundle
) {
    fun getContext(): Context = context

    fun getBidResponse(): String = bidResponse

    fun getMediationExtras(): Bundle = mediationExtras
}

/**
 * Only the base fields are kept; the SDK's banner configuration also carries the requested size
 * through getAdSize.
 */
class MediationBannerAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)

class MediationNativeAdConfiguration(context: Context, bidResponse: String, mediationExtras: Bundle) :
    MediationAdConfiguration(context, bidResponse, mediationExtras)
