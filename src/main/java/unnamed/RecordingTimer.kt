package unnamed

import android.os.Handler

/**
 * All six lateinit members must be set before start, stop or release. Reading one that is unset
 * throws UninitializedPropertyAccessException.
 */
class RecordingTimer {
    lateinit var timerHandler: Handler
    lateinit var waveFormHandler: Handler
    lateinit var notificationHandler: Handler
    lateinit var runnable: RecordingTickRunnable
    lateinit var runnableWaveForm: RecordingTickRunnable
    lateinit var runnableNotification: RecordingTickRunnable
    var timerDelay: Long = 0
    var stateListener: RecordingCallbacks? = null

    fun start() {
        // The tick runs after timerDelay (0 by default), the waveform after 50 ms and the
        // notification after 1000 ms. Calling start twice without stop queues each runnable twice.
        timerHandler.postDelayed(runnable, timerDelay)
        waveFormHandler.postDelayed(runnableWaveForm, 50)
        notificationHandler.postDelayed(runnableNotification, 1000)
    }

    /**
     * Only these three runnables are removed. Other messages on the handlers stay queued.
     */
    fun stop() {
        timerHandler.removeCallbacks(runnable)
        waveFormHandler.removeCallbacks(runnableWaveForm)
        notificationHandler.removeCallbacks(runnableNotification)
    }

    // Also drops every other pending message queued on the three handlers
    fun release() {
        val notificationHandler = notificationHandler
        val waveFormHandler = waveFormHandler
        val timerHandler = timerHandler
        timerHandler.removeCallbacks(runnable)
        waveFormHandler.removeCallbacks(runnableWaveForm)
        notificationHandler.removeCallbacks(runnableNotification)
        timerHandler.removeCallbacksAndMessages(null)
        waveFormHandler.removeCallbacksAndMessages(null)
        notificationHandler.removeCallbacksAndMessages(null)
    }

    // The names the recorder screens call the timer's steps by.

    /** Stops the ticks while the recording is paused. */
    fun pause() = stop()

    /** Starts the ticks again after a pause. */
    fun resume() = start()

    /** Stops the ticks for good when the recording is discarded or saved. */
    fun reset() = release()
}
