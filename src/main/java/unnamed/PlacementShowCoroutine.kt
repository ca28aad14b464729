/*
 * Tries one placement from an ordered list of ad placements and moves on to the next one when it
 * fails. run first checks the ad unit against the manager's filter, and lets a forced placement
 * through by allowing its unit on the config. It then makes loads of the same unit wait their
 * turn, using a Mutex stored per unit in NativeLoadManager.pendingLoads. The result goes to
 * onLoaded and is registered on the filter's primary holder. A refused or failed placement is
 * removed from the head of pendingPlacements and the new head is handed to nextHandler, and once
 * the list is empty the callback receives the error.
 */
package unnamed

import android.util.Log
import com.mobile.monetization.ui.exceptions.AdNotPreloadedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.Pair

class PlacementShowCoroutine(
    private val scope: CoroutineScope,
    private val onLoaded: NativeLoadedHandler,
    private val manager: NativeLoadManager,
    private val nextHandler: NextPlacementHandler,
    private val adType: String,
    private val pendingPlacements: ArrayList<PlacementInfo>,
    private val allPlacements: ArrayList<PlacementInfo>,
    private val callback: (Any) -> Unit
) {
    suspend fun run(placement: PlacementInfo) {
        val placementName = placement.adUnitId
        var allowed = ComponentHolder2.hasAdUnit(manager.adGroupFilter, placementName)
        // A placement with forceRequest skips the filter: its unit is allowed on the config and
        // the request goes ahead.
        if (!allowed && placement.forceRequest) {
            manager.adConfig.allow(placementName)
            allowed = true
        }

        if (allowed) {
            Log.d("MonetizationLib NativeLoadManagerTAG", "$adType placement requesting $placementName")
            // getOrPut makes every run for the same ad unit id share one Mutex, so two loads of
            // that unit never overlap.
            val mutex = NativeLoadManager.pendingLoads.getOrPut(placementName) { Mutex() }

            try {
                // The lock is taken inside the outer try, so a cancellation while waiting is
                // rethrown without reaching the inner finally, which only runs once the lock is
                // held.
                mutex.lock()
                try {
                    // The request is launched in the caller's scope and resumes this continuation
                    val loadResult = suspendCancellableCoroutine<NativeLoadResult> { continuation ->
                        val request = NativeAdRequest(placementName, adType, Dispatchers.Main)
                        scope.launch {
                            request.load(continuation)
                        }
                    }
                    val wrapped = loadResult.content.get()

                    Log.d("NativeLoadManagerTAG", "$adType placement succeed to load ${placement.adUnitId}")
                    onLoaded.invoke(Pair(placement, wrapped))

                    (manager.adGroupFilter.primary as ViewModelHolder).register(loadResult)
                } finally {
                    mutex.unlock()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it does not count as a placement failure and
                // does not move on to the next placement.
                throw e
            } catch (e: Exception) {
                // Any other exception inside the lock lands here, including one thrown by onLoaded
                // or register.
                Log.d("MonetizationLib NativeLoadManagerTAG", "$adType placement failed to show ${placement.adUnitId}")
                pendingPlacements.removeAt(0)

                if (pendingPlacements.isNotEmpty()) {
                    nextHandler.handle(pendingPlacements.first())
                } else {
                    // The "failed to show all" log appears only when more than one placement was
                    // configured, but the callback receives the error either way.
                    if (allPlacements.size > 1) {
                        Log.d("MonetizationLib NativeLoadManagerTAG", "$adType placement failed to show all")
                    }
                    callback(e)
                }
            }

        } else {
            Log.d("MonetizationLib NativeLoadManagerTAG", "$adType placement request not allowed for $placementName")
            pendingPlacements.removeAt(0)

            if (pendingPlacements.isNotEmpty()) {
                nextHandler.handle(pendingPlacements.first())
            } else {
                if (allPlacements.size > 1) {
                    Log.d("MonetizationLib NativeLoadManagerTAG", "$adType placement failed to show all")
                }
                val noAdError = AdNotPreloadedException("No preloaded ad for $adType")
                callback(noAdError)
            }
        }
    }
}
