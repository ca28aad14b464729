/*
 * Runs three repeating tick loops for the recording service, with `tickKind` choosing the loop and
 * each one reposting a runnable held by `owner` on that owner's `Handler`. Kind 0 measures the
 * recording time, stores it on the service and emits an `ELAPSED_TIME` event on the main
 * dispatcher. Kind 1 launches a waveform task every 50 ms. Every other kind launches a waveform
 * task with a different mode every 2000 ms. All kinds reach the service through
 * `owner.stateListener`, so a null listener or `recordingService` skips the work but not the
 * reposting.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import com.galtanex.recordaudio.recorderService.RecordingService

class RecordingTickRunnable(
    val owner: RecordingTimer,
    val tickKind: Int,
) : Runnable {

    override fun run() {
        val self = owner
        val service = self.stateListener
        when (tickKind) {
            0 -> {
                val interval = self.timerDelay
                service?.recordingService?.let { it: RecordingService ->
                    try {
                        // Paused time is subtracted from wall time since start: a start at 10,000
                        // ms, a clock at 25,000 ms and 3,000 ms paused give 12,000 ms.
                        val duration = SystemClock.elapsedRealtime() - it.startTimeMillis - it.pausedDuration
                        it.stopTimeMillis = duration
                        val channels = it.myObserverChannels
                        val event = AppStateEvent(AppState.ELAPSED_TIME, duration)
                        val dispatcher = Dispatchers.Main
                        CoroutineLauncher.launch(
                            CoroutineScope(dispatcher),
                            null,
                            null,
                            StateEmitTask(channels, event, null, 20),
                            3
                        )
                    } catch (e: OutOfMemoryError) { }
                }
                // The repost sits outside the `let`, so the loop keeps running at `timerDelay`
                // even while no service is attached.
                self.timerHandler.postDelayed(self.runnable, interval)
            }

            1 -> {
                service?.recordingService?.let { it: RecordingService ->
                    val scope = it.serviceScope
                    // The waveform task is only launched while `serviceScope` is active, but the
                    // 50 ms repost below happens in every case.
                    if (scope.isActive)
                        CoroutineLauncher.launch(
                            scope,
                            null,
                            null,
                            WaveformTask(it, null, 1),
                            3
                        )
                }
                self.waveFormHandler.postDelayed(self.runnableWaveForm, 50)
            }

            else -> {
                // The next 2000 ms tick is posted before the launch, and this branch does not
                // check whether `coroutineScope` is active.
                self.notificationHandler.postDelayed(self.runnableNotification, 2000)
                service?.recordingService?.let { it: RecordingService ->
                    val scope = it.coroutineScope
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        WaveformTask(it, null, 0),
                        3
                    )
                }
            }
        }
    }
}
