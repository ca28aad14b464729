/*
 * Starts the monetization SDK from the activity lifecycle and retries the start when the device
 * has no internet. The first onActivityCreated while initStatus is Idle calls initMonetization.
 * That call either launches the ADX startup on the given scope or, when offline, starts
 * scheduleDeferredInit, a polling loop on the IO scope. The loop runs initMonetization again
 * against currentActivity, which onActivityResumed and onActivityDestroyed keep current.
 * initStatus and deferred are shared by all these paths: they guard against starting twice and are
 * what notifyListeners reports.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MonetizationLifecycleCallbacks(
    private val application: Application,
    @JvmField val consentStore: RecordingSession,
    private val adProvider: RewardedAdDependency,
    private val analytics: BannerAdDependency,
    private val billing: ConsentDependency,
    private val preferences: AppsFlyerSdk,
) : Application.ActivityLifecycleCallbacks {

    private val initState = InitState().apply { initialized = AtomicBoolean(false) }
    var monetizationConfig: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * The retry loop runs here; the SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var currentActivity: Activity? = null
    /**
     * True while a retry loop is pending: it stops a second loop from being scheduled and makes
     * onActivityCreated skip initialization.
     */
    @JvmField var deferred = false
    /**
     * Moves from Idle to Initializing, then to Finished or Deferred; onActivityCreated only starts
     * work from Idle.
     */
    @JvmField var initStatus: InitStatus = InitStatusIdle
    private val listeners = mutableSetOf<MonetizationListener>()

    // Retries the initialization once the internet connection is back
    fun scheduleDeferredInit() {
        Log.d("MonetizationHandler", "defersInitialization: ")
        var job: Job? = null
        job = scope.launch {
            while (true) {
                // The first check comes 10 s after scheduling, then every 10 s until a connection
                // is seen.
                delay(10000L)
                if (consentStore.isInternetAvailable()) {
                    Log.d(
                        "MonetizationLib MonetizationHandler",
                        "defersInitialization: trying again...."
                    )
                    // Retries only if an activity is resumed and the status is still Deferred;
                    // otherwise the loop ends below without retrying.
                    if (currentActivity != null && initStatus == InitStatusDeferred) {
                        notifyListeners()
                        initStatus = InitStatusInitializing
                        // Passing false means an offline result here does not start another loop;
                        // the lambda maps success to Finished and failure back to Deferred.
                        initMonetization(
                            currentActivity!!,
                            CoroutineScope(Dispatchers.Default + SupervisorJob()),
                            false
                        ) {
                            initStatus = when {
                                it -> InitStatusFinished
                                else -> InitStatusDeferred
                            }
                            notifyListeners()
                        }
                    }
                    job?.cancel()
                    // Clearing the flag lets a later startup failure schedule a fresh loop.
                    deferred = false
                    break
                }
            }
        }
    }

    fun notifyListeners() {
        // Each listener's observer must be a StatusObserver, or the cast throws
        // ClassCastException.
        listeners.forEach { (it.observer as StatusObserver).onStatusChanged(initStatus) }
    }

    fun initMonetization(
        activity: Activity,
        initScope: CoroutineScope,
        defersInitialization: Boolean = true,
        result: (Boolean) -> Unit
    ) {
        initStatus = InitStatusInitializing
        // When offline with defersInitialization false, or with a loop already pending, the status
        // stays Initializing, no listener is notified and the caller just gets false.
        if (!consentStore.isInternetAvailable()) {
            if (defersInitialization && !deferred) {
                Log.d("MonetizationLib MonetizationHandler", "initMonetization: No internet")
                scheduleDeferredInit()
                deferred = true
                initStatus = InitStatusDeferred
            }
            result(false)
            return
        }
        // Every online outcome ends here, updating the status and the listeners before the
        // caller's result runs.
        val callback: (Boolean) -> Unit = { success ->
            initStatus = if (success) InitStatusFinished else InitStatusDeferred
            notifyListeners()
            result(success)
        }
        val onFailure: (ApplicationStartupFailure) -> Unit = {
            when {
                // Only an ApplicationStartup10Failure starts a retry loop, and only when none is
                // pending; callback(false) below then sets Deferred whatever the caller allowed.
                !deferred && it is ApplicationStartup10Failure -> {
                    scheduleDeferredInit()
                    if (defersInitialization) {
                        deferred = true
                        initStatus = InitStatusDeferred
                    }
                }
            }
            callback(false)
        }

        // Startup runs off the main thread inside initScope, and its onSuccess and onFailure feed
        // the callbacks above.
        initScope.launch(Dispatchers.IO) {
            AndroidActivityUtils.startAdxInitialization(
                activity = activity,
                analyticsImpl = getApplicationStartupAnalytics(analytics),
                onSuccess = { callback(true) },
                onFailure = onFailure,
                dispatcher = initScope,
                defersInitialization = defersInitialization
            )
        }

        //SharedPref Savings
        var audioItems: List<RecordingItem>? = null
        var balance: Long? = null
        // Runs only on calls that got past the offline check, whether or not startup succeeds; for
        // example, a stored balance of 10 and an increment of 2 gives 12.
        MainScope().launch {
            audioItems = RecordingStorageService.getRecordingsList()
            val adsManagerValue: Long = when {
                // Uses sharedValue if any recording has sharePref set, otherwise defaultValue.
                audioItems!!.any { it.sharePref } -> MonetizationLibPref.sharedValue
                else -> MonetizationLibPref.defaultValue
            }
            balance = MonetizationLibPref.balance + adsManagerValue
            MonetizationLibPref.balance = balance!!
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("AppActivityLifecycle", "onActivityCreated: $activity")
        // Later activities are ignored once the status leaves Idle, so this path starts
        // initialization only from Idle.
        if (initStatus == InitStatusIdle) {
            if (deferred) {
                Log.d("MonetizationHandler", "initMonetizationOnActivity: already deferred")
                return
            }
            Log.d("MonetizationHandler", "initMonetizationOnActivity: initializing now")
            initMonetization(
                activity,
                CoroutineScope(Dispatchers.Default + SupervisorJob()),
                true,
                result = InitDoneCallback(this)
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("AppActivityLifecycle", "onActivityStarted: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("AppActivityLifecycle", "onActivityResumed: $activity")
        // The most recently resumed activity is the one the deferred retry initializes with.
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d("AppActivityLifecycle", "onActivityPaused: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("AppActivityLifecycle", "onActivityStopped: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d("AppActivityLifecycle", "onActivitySaveInstanceState: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d("AppActivityLifecycle", "onActivityDestroyed: $activity")
        // Clears the field only if the destroyed activity is still the current one, so a newer
        // resumed activity is kept.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
