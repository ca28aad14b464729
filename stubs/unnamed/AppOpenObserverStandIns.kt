// Stand-ins for the monetization library's service locator, the ad loaders and configs it hands
// out, its dependency error report and its shared app-open block state, as AppOpenLifecycleObserver
// uses them. No ad network is linked into this build: the app-open loader reports a failed load at
// once, so no app-open ad is ever shown.
package unnamed

import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

class MonetizationConfig

class MonetizationRemoteConfig

class NativeAdLoader

class AdsConsentManager

class MonetizationPreferences

class BannerAdLoader

class InterstitialAdLoader

class RewardedAdLoader

class SplashAdLoader

/** Loads (and would show) the app-open ad of an action; with no network every load fails. */
class AppOpenAdLoader {
    fun loadAd(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        activity: Activity,
        action: String,
        onResetBlockState: () -> Unit,
        onDisableBlockOnResume: () -> Unit,
        adRequestFactory: () -> Unit,
        onAdLoaded: () -> Unit,
        onAdFailedListener: () -> Unit,
    ) {
        onAdFailedListener()
    }
}

/** The library's dependencies by type, one of each. */
object ServiceLocator {
    private val monetizationConfig = MonetizationConfig()
    private val monetizationRemoteConfig = MonetizationRemoteConfig()
    private val nativeAdLoader = NativeAdLoader()
    private val adsConsentManager = AdsConsentManager()
    private val monetizationPreferences = MonetizationPreferences()
    private val bannerAdLoader = BannerAdLoader()
    private val interstitialAdLoader = InterstitialAdLoader()
    private val rewardedAdLoader = RewardedAdLoader()
    private val splashAdLoader = SplashAdLoader()
    private val appOpenAdLoader = AppOpenAdLoader()

    fun monetizationConfig() = monetizationConfig
    fun monetizationRemoteConfig() = monetizationRemoteConfig
    fun nativeAdLoader() = nativeAdLoader
    fun adsConsentManager() = adsConsentManager
    fun monetizationPreferences() = monetizationPreferences
    fun bannerAdLoader() = bannerAdLoader
    fun interstitialAdLoader() = interstitialAdLoader
    fun rewardedAdLoader() = rewardedAdLoader
    fun splashAdLoader() = splashAdLoader
    fun appOpenAdLoader() = appOpenAdLoader
}

/** A type the service locator does not hold. */
object DependencyErrors {
    fun missing(type: KClass<*>, message: String) {
        throw IllegalStateException(message + type)
    }
}

/** Whether app-open ads are blocked, and the one-shot unblock on the next resume. */
object MonetizationSharedState {
    val blockAppOpenOnSinglesDiscount = MutableStateFlow(false)

    var unblockAppOpenOnResume = false

    fun unblockAppOpen() {
        blockAppOpenOnSinglesDiscount.value = false
    }
}
