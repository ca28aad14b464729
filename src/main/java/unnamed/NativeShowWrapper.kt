/*
 * Renders a loaded native ad into a host container. showNativeAd first looks, among the registered
 * integrations, for a layout for the AdWrapper2 class under the given widget key, and without one
 * it only logs. With a layout it inflates it and paints each asset view with colors parsed from
 * NativeUiDataModel. It registers each view it finds with the NativeAdView and hides views whose
 * asset is missing. Last, it swaps the inflated layout into the container. Of the instance's
 * members, this path reads only context.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.galtanex.recordaudio.R
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.mobile.monetization.core.models.natives.NativeUiDataModel

import kotlin.math.roundToInt
import android.graphics.Color.parseColor as toArgb

class NativeShowWrapper(val context: Context, val adConfig: xf2,
                        val registry: NativeLoadManager?,
                        val listener: BannerAdDependency) {
    val viewCache = mutableMapOf<Any, Any>()
    var pendingCount = 0
    var visibilityState = 0

    companion object {
        @JvmStatic
        fun showNativeAd(
            wrapper: NativeShowWrapper,
            container: ViewGroup?,
            adData: AdWrapper2,
            tag: String?,
            widgetKey: String,
            uiData: NativeUiDataModel
        ) {
            val activity = wrapper.context

            val viewClass = AdWrapper2::class

            // MonetizationLib getNativeRegistry: first registration of this ad class that has the layout key
            val viewRegistry = run {
                // A registration of the right class that lacks widgetKey is passed over, so later
                // integrations still get a chance. return@run leaves only this block with the
                // layout, not showNativeAd.
                for (integration in AdGroupRegistry.instance.integrationManager.integrations) {
                    val registration = integration.registration
                    val layouts = registration.layouts
                    if (!registration.typeKey.equals(viewClass)) {
                        continue
                    }
                    Log.d("IntegrationManagerTAG", "getNativeRegistry: registry class found as $registration")
                    if (layouts.containsKey(widgetKey)) {
                        Log.d("IntegrationManagerTAG", "getNativeRegistry: view type also found")
                        return@run layouts[widgetKey]
                    }
                }
                null
            }
            if (viewRegistry != null) {
                val layout = viewRegistry

                // The container, or a throwaway FrameLayout when it is null, only supplies layout
                // params for the inflated root. attachToRoot is false, so nothing is attached
                // until the container step at the end.
                val adFrameLayout = LayoutInflater.from(activity).inflate(
                    layout.layoutRes,
                    container ?: FrameLayout(activity), false
                )

                val ad = adData.nativeAd
                val nativeAdView = adFrameLayout.findViewById<NativeAdView>(
                    R.id.nativeAdView
                )

                // Without a NativeAdView no asset is filled, but the log and the container swap
                // below still run with the bare layout.
                if (nativeAdView == null) {
                    Log.d("DefaultAdmobNativePopulator", "populate: No native ad view")
                } else {
                    // Color.parseColor throws IllegalArgumentException on an unparseable string.
                    // These five calls run before any view is touched, so a bad color leaves the
                    // container unchanged and the exception leaves showNativeAd.
                    val headlineColor = toArgb(uiData.textPrimaryColor)
                    // The secondary text color is shared by the body, price, store, advertiser and
                    // ad label views.
                    val hashColor = toArgb(uiData.textSecondaryColor)
                    val attributionColor = toArgb(uiData.ctaTextColor)
                    val positiveColor = toArgb(uiData.ctaBgColor)
                    val bgColor = toArgb(uiData.bgColor)

                    val linearLayoutAppRoot = adFrameLayout.findViewById<ViewGroup>(R.id.ad_root)
                    val tvAppName = adFrameLayout.findViewById<TextView>(R.id.ad_headline)
                    val tvDetails = adFrameLayout.findViewById<TextView>(R.id.ad_body)
                    val btnPositive = adFrameLayout.findViewById<Button>(R.id.ad_call_to_action)

                    val ivIcon = adFrameLayout.findViewById<ImageView>(R.id.ad_app_icon)
                    val pricePointTV = adFrameLayout.findViewById<TextView>(R.id.ad_price)
                    val ratingBar = adFrameLayout.findViewById<RatingBar>(R.id.ad_stars)
                    val storeTV = adFrameLayout.findViewById<TextView>(R.id.ad_store)
                    val advertiserTV = adFrameLayout.findViewById<TextView>(R.id.ad_advertiser)
                    val adRemoveTV = adFrameLayout.findViewById<TextView>(R.id.tv_ad)

                    val mediaView = adFrameLayout.findViewById<MediaView>(R.id.ad_media)

                    // Every lookup is nullable because a layout may leave out any of these views,
                    // and a missing view is simply skipped.
                    linearLayoutAppRoot?.run {
                        visibility = View.VISIBLE
                        setBackgroundColor(bgColor)
                    }

                    tvAppName?.run {
                        nativeAdView.setHeadlineView(this)
                        visibility = View.VISIBLE
                        text = ad.headline
                        setTextColor(headlineColor)
                    }

                    // The media view gets no setter call here. It is handed to nativeAdView.a at
                    // the end, and its content is set only when the ad has media.
                    mediaView?.let { mv ->
                        ad.mediaContent?.let { mc ->
                            mv.setMediaContent(mc)
                        }
                    }

                    // Missing text assets use INVISIBLE, so their space stays reserved and the
                    // layout does not shift. The icon below uses GONE instead.
                    tvDetails?.run {
                        nativeAdView.setBodyView(this)
                        val bodyStr = ad.body
                        if (bodyStr != null) {
                            visibility = View.VISIBLE
                            text = bodyStr
                            setTextColor(hashColor)
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    btnPositive?.run {
                        nativeAdView.setCallToActionView(this)
                        val cta = ad.callToAction
                        if (cta != null) {
                            visibility = View.VISIBLE
                            text = cta
                            setTextColor(attributionColor)

                            // A GradientDrawable is recolored in place and keeps its shape and
                            // corners, while any other background is replaced by a plain color.
                            val background = background
                            if (background is GradientDrawable) {
                                background.setColor(positiveColor)
                            } else {
                                setBackgroundColor(positiveColor)
                            }
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    // The icon collapses with GONE when ad.icon is null or the drawable read from
                    // it is null.
                    ivIcon?.run {
                        nativeAdView.setIconView(this)
                        val icon = ad.icon
                        if (icon != null) {
                            val awShared = icon.a
                            if (awShared != null) {
                                visibility = View.VISIBLE
                                setImageDrawable(awShared)
                            } else {
                                visibility = View.GONE
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }

                    pricePointTV?.run {
                        nativeAdView.setPriceView(this)
                        val price = ad.price
                        if (price != null) {
                            visibility = View.VISIBLE
                            setTextColor(hashColor)
                            text = price
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    storeTV?.run {
                        nativeAdView.setStoreView(this)
                        val store = ad.store
                        if (store != null) {
                            visibility = View.VISIBLE
                            setTextColor(hashColor)
                            text = store
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    ratingBar?.run {
                        nativeAdView.setStarRatingView(this)
                        val rating = ad.starRating
                        if (rating != null) {
                            visibility = View.VISIBLE
                            // The rating is converted to Float because RatingBar.setRating takes a
                            // float.
                            setRating(rating.toDouble().toFloat())
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    advertiserTV?.run {
                        nativeAdView.setAdvertiserView(this)
                        val advertiser = ad.advertiser
                        if (advertiser != null) {
                            visibility = View.VISIBLE
                            setTextColor(hashColor)
                            text = advertiser
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }

                    // The label is always shown, because it depends on no ad asset.
                    adRemoveTV?.run {
                        visibility = View.VISIBLE
                        val background = background
                        if (background is GradientDrawable) {
                            val strokeWidthDp = 1
                            val density = Resources.getSystem().displayMetrics.density
                            // The stroke is 1 dp times the system density, rounded. At density
                            // 2.75 that gives 2.75, so the stroke is 3 px. The density comes from
                            // Resources.getSystem rather than from the context's resources.
                            val strokeWidthPx = (strokeWidthDp * density).roundToInt()
                            background.setStroke(strokeWidthPx, hashColor)
                        } else {
                            setBackgroundColor(hashColor)
                        }
                        setTextColor(hashColor)
                    }

                    // This runs last, once every asset view has been assigned to the NativeAdView,
                    // and receives the media view found above, which may be null.
                    nativeAdView.a(ad, mediaView)
                }

                Log.d("MonetizationLib NativeShowWrapperTAG", "$tag native shown")

                // With a null container the inflated layout is never attached and is dropped.
                // Otherwise the height becomes WRAP_CONTENT, and the old children are cleared so
                // only the new ad layout remains.
                container?.run {
                    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    removeAllViews()
                    addView(adFrameLayout)
                }

            } else {
                Log.d("MonetizationLib NativeShowWrapperTAG", "$tag no registry for view layout $widgetKey")
            }
        }
    }
}
