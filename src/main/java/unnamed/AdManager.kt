/*
 * Acts as a coroutine dispatcher that forwards every block to Dispatchers.IO, so anything launched
 * on it runs on the shared IO threads. It also carries the screen-level ad entry points, which
 * show nothing and run their continuation at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher that background work (file copies, scans, database reads) is handed to: the
 * components inject it as mainDispatcher / adManager and coroutines switch to it.
 */
class AdManager : CoroutineDispatcher() {
    /**
     * Dispatch is delegated as a whole, and isDispatchNeeded keeps CoroutineDispatcher's default
     * of true, so every resume goes through the IO pool.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    /** The ad unit's config when an ad is behind this manager; none is, without an ad network. */
    @JvmField
    var adConfig: Any? = null

    /**
     * Shows a rewarded ad over the activity. Without an ad network nothing is ever loaded, so no
     * ad shows and no reward is granted (the no-fill path).
     */
    fun showRewardedAd(activity: android.app.Activity) {
        android.util.Log.d("AdManager", "showRewardedAd: no ad loaded for " + activity.localClassName)
    }

    /** CoroutineTask case 9: the ads stand-in has no network, so nothing loads. */
    fun loadAds() {}
    /** Back from a screen: the back interstitial would show first; none can, so onDone runs at once. */
    fun onBackBtnClicked(activity: android.app.Activity, onDone: () -> Unit) {
        onDone()
    }

    /** Home button: back to the app's start screen (which leads home), dropping the screens above it. */
    fun showHomeScreen(activity: android.app.Activity) {
        // When the package has no launch intent, the method returns quietly and the activity is
        // not finished.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // CLEAR_TOP closes the activities stacked above the start screen when that screen is
        // already in the task.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
