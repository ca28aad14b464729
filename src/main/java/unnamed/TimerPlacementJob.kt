/*
 * Raises a placement's stored timer count by one each second, once per tick. The two interval
 * arguments are only logged.
 */
package unnamed

import android.util.Log

suspend fun TimerPlacementJob(
    placement: String,
    repeatIntervalMs: Long,
    tickIntervalMs: Long,
    ticks: Int,
    timerStore: RemoteConfigDependency
) {
    Log.d("AppAdsTimerTAG", "startTimerForPlacement: timer for $placement of $repeatIntervalMs starting from $tickIntervalMs timed for $ticks")

    // Zero or negative ticks run no iterations and leave the count unchanged.
    repeat(ticks) {
        val current = timerStore.readCount(placement)
        kotlinx.coroutines.delay(1000)
        timerStore.timers[placement] = current + 1
        Log.d("AppAdsTimerTAG", "startTimerForPlacement: timer $current to ${current + 1}")
    }
}
