/*
 * The request method returns at once without reading any of its arguments, so a caller gets
 * neither an ad nor a callback.
 */
package unnamed

import android.app.Activity

/**
 * Requests a native ad for a later screen and keeps it under a key (the language screen asks for
 * the home's ad). No ad network is linked into this build (see stubs/README), so nothing is
 * requested and the later screen takes its no-fill path.
 */
class NativeAdRequestHelper {
    fun requestNativeAd(activity: Activity, placement: String, adId: String, showLoading: Boolean, key: String) {}
}
