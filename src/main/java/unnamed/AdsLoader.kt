/*
 * Gives screens one object for every ad call, both as instance methods and as static companion
 * helpers. Every load ends by setting the given container to GONE. Every show or counted show
 * calls its completion callback synchronously on the calling thread before returning, so code
 * placed after the call runs after the continuation. Nothing is kept between calls: the flows hold
 * fixed values and the availability checks all answer false.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * A screen's ad placements. No ad network is linked into this build (see stubs/README): every
 * load takes the no-fill path, so its container stays hidden, and every full-screen ad is skipped,
 * so its callback runs at once and the screen goes on.
 */
class AdsLoader(val activity: FragmentActivity) {

    /** Whether the placement can show an ad; with no network none can. */
    fun isEnabled(placement: String): Boolean = false

    /** Preloads the ad of a later screen; nothing to preload without a network. */
    fun navigate(placement: Any?) {}

    /**
     * The two-argument form that every other load here ends in.
     */
    fun loadAd(placement: String, container: ViewGroup?) {
        // A null container is skipped. The call changes view visibility, so it must run on the
        // main thread.
        container?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun loadAd(loader: AdsLoader, placement: String, container: ViewGroup?, slot: ImpressionSlot?, onAdLoaded: FlowSource?, mask: Int) {
            loader.loadAd(placement, container)
        }

        /**
         * loader is typed Any? and may be null; the result depends only on onDone.
         */
        @JvmStatic
        fun showAd(loader: Any?, placement: String, container: ViewGroup?, onShown: Any?, onDone: (() -> Unit)?, mask: Int) {
            // A null onDone makes the call do nothing; otherwise onDone runs before showAd
            // returns.
            onDone?.invoke()
        }

        /** Shows a full-screen ad before onDone; none can be shown, so onDone runs at once. */
        @JvmStatic
        fun showInterstitial(loader: AdsLoader, placement: String, onShown: Any?, onFailed: Any?, onDone: (() -> Unit)?, mask: Int) {
            // Runs onDone synchronously, so a caller that navigates inside onDone leaves the
            // screen before this call returns.
            onDone?.invoke()
        }

        /** showAd with the decompiled default mask: the callers that pass no mask. */
        @JvmStatic
        fun showAd(loader: Any?, placement: String, container: ViewGroup?, onShown: Any?, onDone: (() -> Unit)?) {
            // Calls the six-argument showAd with mask 0, so the result is the same as passing 0
            // explicitly.
            showAd(loader, placement, container, onShown, onDone, 0)
        }

        /**
         * Loads and shows the placement's full-screen ad, then continues with onDone, told whether
         * an ad was shown. With no network nothing is shown: onDone hears false at once.
         */
        @JvmStatic
        fun load(context: android.content.Context, placement: String, container: ViewGroup?, slot: Any?, onDone: ((Any?) -> Any?)?, mask: Int) {
            // onDone receives false, telling the caller that no ad was shown; whatever onDone
            // returns is dropped.
            onDone?.invoke(false)
        }

        /** The older screens' full-screen ad (ads.AdManager form); none can be shown, so onDone runs at once. */
        @JvmStatic
        fun showInterstitial(loader: AdsLoader, activity: android.app.Activity, adId: String, priority: String, onDone: Runnable) {
            onDone.run()
        }

        /** The older folder list's leaving ad; none can be shown, so onDone runs at once. */
        @JvmStatic
        fun showAdWithCallback(loader: AdsLoader, activity: android.app.Activity, show: Boolean, placement: String, onDone: Runnable) {
            // Runs onDone whether show is true or false.
            onDone.run()
        }
    }

    /** A loader built by a shared view-model factory; the controller and view model carry no ads here. */
    constructor(activity: FragmentActivity, controller: Any?, viewModel: BaseViewModel<*>?) : this(activity)

    /** Loads a placement whose load is reported to onAdLoaded; with no fill it never is. */
    fun loadAd(placement: String, container: ViewGroup?, onAdLoaded: FlowSource?) {
        // Has the same effect as the two-argument loadAd: only the container's visibility changes.
        loadAd(placement, container)
    }

    /** The monetization switches: with no ad network every placement is forced off. */
    class Config {
        /**
         * Config holds no state beyond this lambda, which returns true for any placement name.
         */
        val isPlacementForcedOff: (String) -> Boolean = { true }
    }

    /**
     * One Config is built with each loader, and config() hands back that same instance every time.
     */
    private val monetizationConfig = Config()

    fun config(): Config = monetizationConfig

    /** The remote placement table; none is fetched without a network. */
    val placementConfig: kotlinx.coroutines.flow.StateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(null)

    /** Preloads the native ad of a placement's slot; no ad network in this build, so nothing loads. */
    fun preload(slot: ImpressionSlot) {}

    /** Preloads the native ad a later screen shows; nothing to preload without a network. */
    fun preloadNativeAd(activity: android.app.Activity, placement: String, adId: String, enabled: Boolean) {}

    /** Loads a full-screen ad for later; nothing loads without a network. */
    fun loadInterstitial(activity: android.app.Activity, placement: String, adId: String, enabled: Boolean) {}

    /**
     * Shows the placement's full-screen ad every limit-th call (counted under counterKey) and then
     * runs onDone; with no network no ad is shown, so onDone runs at once.
     */
    fun showInterstitialWithCounter(activity: android.app.Activity, placement: String, adId: String, onDone: Runnable, counterKey: String, limit: Int) {
        // Runs onDone on every call whatever counterKey and limit are, and keeps no count between
        // calls.
        onDone.run()
    }

    /** Loads a placement's interstitial for a later showInterstitial; nothing loads without a network. */
    fun loadInterstitial(context: android.content.Context, placement: String) {}

    /** Shows the placement's interstitial, then runs onClosed; none can show, so onClosed runs at once. */
    fun showInterstitial(context: android.content.Context, placement: String, onClosed: (() -> Unit)?, showLoading: Boolean) {
        // onClosed may be null; showLoading does not change the outcome.
        onClosed?.invoke()
    }

    /** Whether the screen may show ads; with no ad network it may not. */
    fun shouldShowAds(): Boolean = false

    /**
     * Gives the same answer as shouldShowAds, which is always false.
     */
    fun canShowAds(): Boolean = shouldShowAds()

    /** Opens the ad screen of a flow; none without an ad network, so the screen stays. */
    fun openScreen(context: android.content.Context, enabled: Boolean, screenId: Any?, fromExit: Boolean) {}

    /** Loads a native ad for the screen; nothing loads without an ad network. */
    fun load(context: android.content.Context, enabled: Boolean, adId: String, showLoading: Boolean) {}

    /** The older register screen's counted full-screen ad (shown every limit-th time; none without a network). */
    fun showWithCounter(activity: android.app.Activity, adId: String, priority: String, onDone: Runnable, counterKey: String, limit: Int) {
        // Passes counterKey as the placement too; onDone then runs through
        // showInterstitialWithCounter.
        showInterstitialWithCounter(activity, counterKey, adId, onDone, counterKey, limit)
    }

    /** Loads a screen's full-screen ad for later (the older files screen); nothing loads without a network. */
    fun load(activity: android.app.Activity, placement: String) {}

    /** Shows a placement's full-screen ad (the older folder list); none without a network. */
    fun showAd(activity: android.app.Activity, placement: String) {}


    /** The older register screen's counted full-screen ad on leaving; none without a network, so onDone runs at once. */
    fun showInterstitial(activity: android.app.Activity, adId: String, adIdAlt: String, onDone: () -> Unit, counterKey: String, limit: Int) {
        // Runs onDone synchronously whatever the ids, key and limit are.
        onDone()
    }

    /** Loads a full-screen ad for later (the older private-folder screen); nothing loads without a network. */
    fun loadInterstitialAd(activity: android.app.Activity, adId: String) {}

    /** Shows a full-screen ad, then onDone; none can be shown, so onDone runs at once. */
    fun showInterstitialAd(activity: android.app.Activity, enabled: Boolean, adId: String, onDone: () -> Unit) {
        // Runs onDone even when enabled is true.
        onDone()
    }

    /** The ad library's dependency LoadScreenCoroutine waits on; with no network it is ready at once. */
    val adDependency: kotlinx.coroutines.flow.StateFlow<AdReadiness> = kotlinx.coroutines.flow.MutableStateFlow(AdReadiness())

    /** The loader LoadScreenCoroutine hands back to load; no ad network, so none. */
    val loader: Any? = null

    /** The screen's lifecycle (LoadScreenCoroutine loads again on each RESUMED). */
    val lifecycle: androidx.lifecycle.Lifecycle
        get() = activity.lifecycle

    /** Loads ad id into container: the no-fill path, so the container stays hidden and onFail runs. */
    fun load(loader: Any?, id: String, container: ViewGroup?, zoneId: String?, isForeground: ForegroundState, onLoaded: (Any?) -> Unit, onFail: (Exception?) -> Unit) {
        // Hides container first, then reports failure with a null exception. onLoaded is never
        // called, and onFail must accept null.
        loadAd(id, container)
        onFail(null)
    }
}
