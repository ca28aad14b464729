/*
 * On each onStart after the first, tries to show an app-open ad on the activity that the
 * monetization handler reports as current. The very first onStart only marks the app as
 * initialized. While the shared block flag is set, no ad is requested; instead, a pending
 * unblock-on-resume request lifts the block for later resumes. The ad loader is fetched from the
 * service locator by type, and both of its completion callbacks end in an empty handler.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.galtanex.recordaudio.AppClass
import kotlin.reflect.KClass

class AppOpenLifecycleObserver(
    val appClass: AppClass
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The first onStart only sets the flag, so launching the app never requests an ad; every
        // later onStart is treated as a return to the app.
        if (!appClass.initialized) {
            Log.d("AppClassTAG", "onStart: ")
            appClass.initialized = true
        } else {
            Log.d("AppClassTAG", "onStart: app resumed")
            val currentActivity = appClass.monetizationHandler.currentActivity
            // A null activity means no ad is requested and only a log line is written.
            if (currentActivity != null) {
                Log.d(
                    "MonetizationHandler",
                    "onAppResumed: current activity name: ${currentActivity::class.java.simpleName}"
                )
                // While this shared flag is true, the ad load is skipped entirely and the else
                // branch may clear the block for the next resume.
                if (!MonetizationSharedState.blockAppOpenOnSinglesDiscount.value) {
                    // A destroyed activity is passed over, because it would otherwise be handed to
                    // the loader as the ad's host.
                    if (!currentActivity.isDestroyed) {
                        // The process-wide lifecycle and its coroutine scope bind the load to the
                        // whole app rather than to the current activity.
                        val lifecycle = ProcessLifecycleOwner.get().lifecycle
                        val onAdClosed: () -> Unit = {}
                        // Resolve the ad loader from the service locator by its type
                        val type: KClass<*> = AppOpenAdLoader::class
                        // The key is always AppOpenAdLoader::class, so only that branch is taken;
                        // the else branch would report the missing type and return without
                        // loading.
                        val dependency: Any = when (type) {
                            MonetizationConfig::class -> ServiceLocator.monetizationConfig()
                            MonetizationRemoteConfig::class -> ServiceLocator.monetizationRemoteConfig()
                            NativeAdLoader::class -> ServiceLocator.nativeAdLoader()
                            AdsConsentManager::class -> ServiceLocator.adsConsentManager()
                            MonetizationPreferences::class -> ServiceLocator.monetizationPreferences()
                            BannerAdLoader::class -> ServiceLocator.bannerAdLoader()
                            InterstitialAdLoader::class -> ServiceLocator.interstitialAdLoader()
                            RewardedAdLoader::class -> ServiceLocator.rewardedAdLoader()
                            SplashAdLoader::class -> ServiceLocator.splashAdLoader()
                            AppOpenAdLoader::class -> ServiceLocator.appOpenAdLoader()
                            else -> {
                                DependencyErrors.missing(AppOpenAdLoader::class, "No dependency found for ")
                                return
                            }
                        }
                        val appOpenAdLoader = dependency as AppOpenAdLoader
                        // Loaded and failed both route here and then to the empty onAdClosed, so
                        // neither outcome starts further work in this class.
                        val onAdFinished: () -> Unit = { onAdClosed() }
                        appOpenAdLoader.loadAd(
                            lifecycle = lifecycle,
                            scope = lifecycle.coroutineScope,
                            activity = currentActivity,
                            action = "App_Resume",
                            onResetBlockState = {},
                            onDisableBlockOnResume = {},
                            adRequestFactory = {},
                            onAdLoaded = { onAdFinished() },
                            onAdFailedListener = { onAdFinished() }
                        )
                    } else {
                        Log.d("MonetizationHandler", "onAppResumed: ad on destroy")
                    }

                } else {
                    Log.d("MonetizationHandler", "onAppResumed: app open blocked")
                    // Acts as a one-shot request: it lifts the block and resets itself to false,
                    // so a later blocked resume does not unblock again on its own.
                    if (MonetizationSharedState.unblockAppOpenOnResume) {
                        Log.d(
                            "MonetizationHandler",
                            "onAppResumed: app open unblocked on resume"
                        )
                        if (MonetizationSharedState.unblockAppOpenOnResume) {
                            MonetizationSharedState.unblockAppOpen()
                            MonetizationSharedState.unblockAppOpenOnResume = false
                            Log.d("MonetizationSharedStateTAG", "unBlockAppOpenOnResume: unBlocked")
                        }
                    }
                }
            } else {
                Log.d("MonetizationHandler", "onStart: no activity")
            }

        }
    }


}
