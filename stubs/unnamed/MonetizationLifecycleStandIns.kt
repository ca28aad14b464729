// Stand-ins for the monetization library's internals that MonetizationLifecycleCallbacks uses (its
// init status, listeners, consent/network store, AdX start-up and its stored balance). No ad network
// is linked into this build: the start-up reports a plain failure (the no-fill path), so no retry
// loop is scheduled and no ad SDK is touched.
package unnamed

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope

/** The library's init status, as MonetizationLifecycleCallbacks tracks it. */
sealed class InitStatus

object InitStatusIdle : InitStatus()

object InitStatusInitializing : InitStatus()

object InitStatusDeferred : InitStatus()

object InitStatusFinished : InitStatus()

/** Told each time the init status changes. */
fun interface StatusObserver {
    fun onStatusChanged(status: InitStatus)
}

/** A registered status listener; observer is a StatusObserver. */
class MonetizationListener(val observer: Any)

/** The consent/network store the callbacks ask before starting; no network is used here. */
class RecordingSession {
    fun isInternetAvailable(): Boolean = false
    /** ServiceProviderFactory id 11 hands it the connectivity service; the stand-in stays offline. */
    constructor()
    constructor(connectivityManager: android.net.ConnectivityManager) : this()
}

/** Dependencies the library takes at construction (unused by the stand-in). */
class RewardedAdDependency {
    constructor()
    /** ServiceProviderFactory id 12: the rewarded callbacks and the banner/consent dependencies (unused). */
    constructor(
        loaded: RewardedAdLoadedCallback, failed: RewardedAdFailedCallback, shown: RewardedAdShownCallback,
        dismissed: RewardedAdDismissedCallback, reward: RewardedAdRewardCallback,
        banner: BannerAdDependency, consent: ConsentDependency,
    ) : this()
}

class ConsentDependency

class AppsFlyerSdk {
    constructor()
    /** ServiceProviderFactory id 15 hands it the app context; no SDK is started. */
    constructor(context: android.content.Context) : this()
}

/** Why the library's start-up failed; the "10" failure (no connection) is the retried one. */
open class ApplicationStartupFailure

class ApplicationStartup10Failure : ApplicationStartupFailure()

/** The start-up analytics the library hands the AdX start-up (none here). */
fun getApplicationStartupAnalytics(analytics: BannerAdDependency): Any? = null

/** The library's AdX start-up: no ad network is linked, so it reports a plain failure. */
object AndroidActivityUtils {
    fun startAdxInitialization(
        activity: Activity,
        analyticsImpl: Any?,
        onSuccess: () -> Unit,
        onFailure: (ApplicationStartupFailure) -> Unit,
        dispatcher: CoroutineScope,
        defersInitialization: Boolean,
    ) {
        onFailure(ApplicationStartupFailure())
    }
}

/** The library's stored recordings list (none is kept by the stand-in). */
object RecordingStorageService {
    fun getRecordingsList(): List<RecordingItem> = emptyList()
}

/** The library's stored balance and the amounts a start-up adds to it (kept in memory here). */
object MonetizationLibPref {
    var sharedValue: Long = 0L
    var defaultValue: Long = 0L
    var balance: Long = 0L
}

/** The result of the first start-up from an activity: logged. */
class InitDoneCallback(val callbacks: MonetizationLifecycleCallbacks) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Log.d("MonetizationHandler", "initMonetizationOnActivity: finished, success=$success")
    }
}

/** The rewarded-ad callbacks ServiceProviderFactory id 12 passes in; with no ad network none is ever called. */
object RewardedAdLoadedCallback
object RewardedAdFailedCallback
object RewardedAdShownCallback
object RewardedAdDismissedCallback
object RewardedAdRewardCallback
