// Stand-in for androidx.lifecycle's internal LifecycleCoroutineScopeImpl, as used by
// MonetizationActionLambda case 17 (its register step): a coroutine scope tied to a lifecycle that
// observes it and cancels itself once the lifecycle is destroyed.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Built over a lifecycle that is already destroyed, this stub stays active, whereas androidx's
 * scope cancels its context at once.
 */
class LifecycleScope(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel(null)
        }
    }
}
