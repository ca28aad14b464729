// Stand-ins for the monetization library's ad-group loading internals that the first-commit
// InstancedAdGroupLoadManager builds on: the AdGroupLoadManager contract, its load callback, one
// loaded-ad slot with its state, and the group's reload policy. There is no ad network here, so a
// slot's load ends at once in the failed state (the no-fill path) and no ad is ever loaded.
package unnamed

import com.mobile.monetization.core.models.ad.remote.group.abs.RemoteAdInfoGroup

interface AdLoadCallback {
    fun onAdLoaded()
}

interface AdGroupLoadManager {
    fun attachCallback(callback: AdLoadCallback)
    fun getConfig(): RemoteAdInfoGroup
    fun isExhausted(): Boolean
    fun isRepeatable(): Boolean
    fun getLoadedAd(): AdResult?
    fun loadAds()
    fun isReady(): Boolean
    fun isAdLoading(): Boolean
    fun isAdLoaded(): Boolean
    fun isEnabled(): Boolean
    fun removeAd(adUnit: AdUnit)
}

/** A slot's load state: loading, loaded or failed. */
open class LoadState
class LoadingState : LoadState()
class LoadedState : LoadState()
class FailedLoadState(@JvmField val error: Exception) : LoadState()

/** Whether a group loads again after its ad was shown. */
class ReloadPolicy(@JvmField val repeatable: Boolean)

/** One ad unit's slot; listeners hear when its load has finished, loaded or not. */
class LoadedAd(@JvmField val adUnit: AdUnit) {
    @JvmField var state: LoadState = LoadingState()
    private val listeners = ArrayList<() -> Unit>()

    fun isLoaded(): Boolean = state is LoadedState

    fun addLoadListener(listener: () -> Unit) {
        if (state is LoadingState) listeners.add(listener) else listener()
    }

    fun finish(newState: LoadState) {
        state = newState
        val pending = ArrayList(listeners)
        listeners.clear()
        pending.forEach { it() }
    }
}

/** Starts loading adUnit's slot. Without an ad network the load fails at once (no fill). */
fun createLoadedAd(adUnit: AdUnit): LoadedAd {
    val slot = LoadedAd(adUnit)
    slot.finish(FailedLoadState(Exception("No fill: no ad network for ${adUnit.adUnitId}")))
    return slot
}
