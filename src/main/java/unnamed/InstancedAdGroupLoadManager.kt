/*
 * Loads every ad unit of one group config at once and hands out the first loaded unit in config
 * order. loadAds launches one Main-thread coroutine per unit, and each stores its state in
 * loadedAds, then waits for the load listener. getLoadedAd scans that map by config order and
 * fires onAdReady for the ad it returns. removeAd drops an entry and, for repeatable groups, calls
 * loadAds again. attachCallback may come before or after loads finish, because it reports an ad
 * that is already loaded right away.
 */
package unnamed

import android.util.Log
import com.galtanex.recordaudio.AppClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.mobile.monetization.core.models.ad.remote.group.abs.RemoteAdInfoGroup as AdGroupConfig

class InstancedAdGroupLoadManager(adGroupConfig: AdGroupConfig, appClass: AppClass, onAdReady: CallbackDispatcher2) :
    AdGroupLoadManager {
    /**
     * Only the latest attached callback is told; while null, finished loads go unreported.
     */
    var callback: AdLoadCallback? = null
    private val adGroupConfig = adGroupConfig
    private val onAdReady = onAdReady
    /**
     * An entry exists from the moment its load starts, so a present entry may still be loading or
     * may have failed.
     */
    private val loadedAds = LinkedHashMap<AdUnit, LoadedAd>()
    private val scope = CoroutineScope(Dispatchers.Main + kotlinx.coroutines.Job())
    private var ready: Boolean = true
    val enabled: Boolean

    init {
        Log.d(
            "InstancedAdGroupLoadManager", "created: ${
                adGroupConfig.adUnits.size
            }"
        )
        enabled = adGroupConfig.enabled
    }

    // Suspends until the newly created ad reports that its load finished.
    private suspend fun loadInstancedAd(adUnit: AdUnit) {
        val loadingState = createLoadedAd(adUnit)
        // The entry is stored before the listener is added, so hasLoadingAd sees the pending load;
        // if the listener never fires, this coroutine stays suspended.
        suspendCancellableCoroutine<Unit> { continuation ->
            loadedAds[adUnit] = loadingState
            loadingState.addLoadListener { continuation.resume(Unit) }
        }
        // Only a successful load is reported; a failed one leaves its entry, which is neither
        // loaded nor loading, so a later loadAds starts all units again.
        if (loadingState.isLoaded()) callback?.onAdLoaded()
    }

    override fun attachCallback(callback: AdLoadCallback) {
        this.callback = callback
        // Reports loads that finished before any callback was attached, so a late subscriber does
        // not miss them.
        if (hasLoadedAd()) {
            callback.onAdLoaded()
        }
    }

    override fun getConfig(): AdGroupConfig = adGroupConfig
    override fun isExhausted(): Boolean = false
    override fun isRepeatable(): Boolean = adGroupConfig.reloadPolicy.repeatable

    override fun getLoadedAd(): AdResult? {
        // Priority follows the config's unit order, not finish order: with units [A, B] both
        // loaded, A is returned even if B finished first.
        for (adUnit in adGroupConfig.adUnits) {
            val loadedAd = loadedAds[adUnit]
            if (loadedAd != null) {
                val loadingState = loadedAd.adUnit
                if (loadedAd.isLoaded()) {
                    Log.d(
                        "InstancedAdGroupLoadManager", "getLoadedAdManager: sending priority manager ${
                            loadingState.name
                        }",

                        )
                    val event = AdsEvent(loadingState.adType, null)
                    // onAdReady fires each time a loaded ad is handed out, before the result is
                    // returned.
                    onAdReady(event)
                    return AdResult(adUnit, loadedAd)
                }
            }
        }
        Log.d(
            "InstancedAdGroupLoadManager", "getLoadedAdManager: no ad available for ${
                adGroupConfig.name
            }"
        )
        return null
    }

    private fun hasLoadedAd(): Boolean {
        if (loadedAds.isNotEmpty()) {
            for ((_, value) in loadedAds) {
                if (value.isLoaded()) return true
            }
        }
        return false
    }

    private fun hasLoadingAd(): Boolean {
        if (loadedAds.isNotEmpty()) {
            for ((_, value) in loadedAds) {
                if (value.state is LoadingState) return true
            }
        }
        return false
    }

    override fun loadAds() {
        val logTag = "InstancedAdGroupLoadManager"
        val adUnit = adGroupConfig.name
        // New loads start only when no unit is loaded or loading; with three units and one still
        // loading, nothing is launched.
        if (hasLoadedAd()) {
            Log.d(
                logTag, "loadAds: instanced ad already loaded for $adUnit"
            )
        } else {
            if (hasLoadingAd()) {
                Log.d(
                    logTag, "loadAds: instanced ad already loading for $adUnit"
                )

            } else {
                Log.d(
                    logTag, "loadAds: no ad loaded or loading. loading new for $adUnit"
                )
                // Every unit loads at the same time; this loop variable shadows the group name
                // used in the log lines.
                for (adUnit in adGroupConfig.adUnits) scope.launch {
                    loadInstancedAd(adUnit)
                }
            }
        }
    }

    override fun isReady(): Boolean = ready

    override fun isAdLoading(): Boolean {
        return hasLoadingAd()
    }

    override fun isAdLoaded(): Boolean {
        return hasLoadedAd()
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun removeAd(adUnit: AdUnit) {
        // Removing a unit that is not in the map does nothing and starts no reload.
        if (loadedAds.keys.contains(
                adUnit
            )
        ) {
            loadedAds.remove(adUnit)
            val logTag = "InstancedAdGroupLoadManager"
            Log.d(
                logTag, "removeThisAd: removed default ${
                    adUnit.name
                }"
            )
            // The reload runs on the Main scope and still passes the guard in loadAds, so it is
            // skipped while another unit is loaded or loading.
            if (adGroupConfig.reloadPolicy.repeatable) scope.launch { loadAds() }
        }
    }
}
