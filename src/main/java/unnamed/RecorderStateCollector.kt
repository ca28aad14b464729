package unnamed

import android.os.BatteryManager
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The recorder tab's battery watch (kind 1), on the view's lifecycle scope: while a recording
 * runs, the low-battery warning shows at 10 % or less when the phone is not charging; it is
 * checked every 10 s.
 */
class RecorderStateCollector(
    val fragment: RecorderFragment,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val views = fragment._binding ?: return
            val manager = fragment.batteryManager
            val level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            val low = AppState.isRecording && !manager.isCharging && level in 0..10
            views.tvBatteryWarning.visibility = if (low) View.VISIBLE else View.GONE
            delay(10_000L)
        }
    }
}
