// Stand-ins for the monetization library's full-screen ad managers (AdMob app-open, interstitial,
// rewarded and their preload variants), their show state, show task and show callback, as read
// by MonetizationActionLambda's ad-shown cases. No ad network is linked into this build: no
// manager ever holds an ad, so show() takes the no-fill path and reports a failure at once.
package unnamed

import android.app.Activity

enum class AdState {
    IDLE,
    LOADING,
    LOADED,
    SHOWING,
    SHOWN,
    FAILED
}

/** Told how a full-screen ad show ended; activity is the screen it shows over. */
interface AdErrorCallback {
    val activity: Activity

    fun onSuccess()

    fun onFailure(error: Throwable)
}

/** What every full-screen ad manager has: its placement config, its state and show(). */
abstract class BaseAdManager(@JvmField val adConfig: AdConfig) {
    class AdConfig(@JvmField val name: String)

    @JvmField
    var state: AdState = AdState.IDLE

    /** No ad is ever loaded here, so the show fails at once. */
    open fun show(activity: Activity, callback: AdErrorCallback) {
        state = AdState.FAILED
        callback.onFailure(IllegalStateException(adConfig.name + " not loaded"))
    }
}

class AppOpenAdManager(adConfig: AdConfig) : BaseAdManager(adConfig)

class InterstitialAdManager(adConfig: AdConfig) : BaseAdManager(adConfig)

class InterstitialPreloadAdManager(adConfig: AdConfig) : BaseAdManager(adConfig)

class RewardedAdManager(adConfig: AdConfig) : BaseAdManager(adConfig) {
    @JvmField
    var rewardEarned: Boolean = false
}

class RewardedPreloadAdManager(adConfig: AdConfig) : BaseAdManager(adConfig) {
    @JvmField
    var rewardEarned: Boolean = false
}

/** A pending show of the manager's ad (MonetizationActionLambda case 0). */
class AdShowTask(@JvmField val adManager: BaseAdManager) {
    /** CoroutineTask case 0: no ad is ever loaded here, so the pending show does nothing. */
    fun invoke() {}

    /** FileScanCoroutine case 1: the show of an ad handed off to a pending response. */
    constructor(scope: Any?, response: Any?, onShow: () -> Unit, ad: AdInfo, kind: Int) :
        this(object : BaseAdManager(BaseAdManager.AdConfig(ad.managerName)) {})
}
