/*
 * EventFlow defaults to an empty flow, so collecting its states finishes at once and no ShowState
 * ever arrives.
 */
package unnamed

/*
 * Stand-ins for the monetization library's native-ad refresh internals that FileTaskCoroutine's
 * refresh branch and NativeAdRefreshContinuation name (the native-ad show wrapper, its cached ad
 * data, the show-state events and the refresh callback). There is no ad network here: nothing
 * emits show states, so the refresh never runs.
 */

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The show states a native ad goes through. */
enum class ShowState { SHOWN, FAILED, DISMISSED }

/** The show-state events of a native placement. */
class EventFlow(@JvmField val states: Flow<ShowState> = emptyFlow())

/** A native ad shown in a slot: which display it is in and its cached ad data per placement. */
class NativeAdShowWrapper {
    @JvmField
    var visibilityState: Int = 0

    @JvmField
    val viewCache: HashMap<String, Any?> = HashMap()
}

/** Cached data of a shown native ad; displayState is the display it was shown in. */
class NativeAdData(@JvmField val displayState: Int) {
    /** NativeLoadManager's name for it: the index of the ad in its slot. */
    @JvmField
    val adIndex: Int = displayState
}

/** Asked to load the native ad again. */
fun interface RefreshCallback {
    operator fun invoke()
}
