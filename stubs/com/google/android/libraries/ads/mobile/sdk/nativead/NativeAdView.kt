// Stand-ins for Google's ads SDK native views and ad (play-services-ads is not served here): plain
// FrameLayouts that hold the asset views they are given, and an ad holding its assets. No ad is
// ever loaded in this build, so nothing fills them.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A native ad's assets. */
class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val price: String?,
    val store: String?,
    val starRating: Double?,
    val advertiser: String?,
    val mediaContent: MediaContent?
) {
    /** An image asset; a is its drawable (obfuscated name). */
    class Image(@JvmField val a: Drawable?)

    /** The main image or video of the ad. */
    class MediaContent
}

/** Shows the ad's media content. */
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var mediaContent: NativeAd.MediaContent? = null

    fun setMediaContent(content: NativeAd.MediaContent?) {
        mediaContent = content
    }
}

/** The root of a native ad layout: holds its asset views and, once registered, the ad. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var headlineView: View? = null
    @JvmField var bodyView: View? = null
    @JvmField var callToActionView: View? = null
    @JvmField var iconView: View? = null
    @JvmField var priceView: View? = null
    @JvmField var storeView: View? = null
    @JvmField var starRatingView: View? = null
    @JvmField var advertiserView: View? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var mediaView: MediaView? = null

    fun setHeadlineView(view: View?) { headlineView = view }
    fun setBodyView(view: View?) { bodyView = view }
    fun setCallToActionView(view: View?) { callToActionView = view }
    fun setIconView(view: View?) { iconView = view }
    fun setPriceView(view: View?) { priceView = view }
    fun setStoreView(view: View?) { storeView = view }
    fun setStarRatingView(view: View?) { starRatingView = view }
    fun setAdvertiserView(view: View?) { advertiserView = view }

    /** Registers the ad and its media view with this view (obfuscated name). */
    fun a(ad: NativeAd, media: MediaView?) {
        nativeAd = ad
        mediaView = media
    }
}
