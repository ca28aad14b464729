/*
 * Waits for the ad dependency's readyFlow to emit once, then asks the presenter to load with the
 * stored id, container, zone, foreground state and callbacks. A screenState of 0 does this once;
 * any other value ties it to the presenter's lifecycle.
 */
package unnamed

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

internal class LoadScreenCoroutine(
    private val presenter: AdsLoader,
    private val id: String,
    private val container: ViewGroup?,
    private val zoneId: String?,
    private val isForeground: ForegroundState,
    private val onLoaded: (Any?) -> Unit,
    private val onFail: (Exception?) -> Unit,
    private val screenState: Int,
) {

    suspend fun run() {
        when (screenState) {
            0 -> {
                loadWhenReady()
            }

            else -> {
                loadWhileResumed()
            }
        }

    }

    private suspend fun loadWhenReady() {
        val adView2 = presenter.adDependency.value
        adView2.readyFlow.take(1).first()
        presenter.load(presenter.loader, id, container, zoneId, isForeground, onLoaded, onFail)
    }

    private suspend fun loadWhileResumed() {
        // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and cancels
        // it when it drops below, so waiting and loading can run again on every resume.
        presenter.lifecycle.repeatOnLifecycle(LifecycleState.RESUMED) { loadWhenReady() }
    }
}
