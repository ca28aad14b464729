package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stand-in for the ad placement load that LambdaDispatcher kind 0 launches when online (the
 * monetization library's load of the remaining placements, which cannot be had here). With no ad
 * network every load is a no-fill: nothing is loaded and onRetry is not called.
 */
class PlacementLoadTask(
    val remaining: ArrayList<*>,
    val adManager: AdManager,
    val dialog: Any?,
    val onRetry: Function1<*, *>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
