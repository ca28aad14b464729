/*
 * Runs one tick of the recording service's periodic update, and does nothing unless a recording is
 * running and not paused. It reads the elapsed time once and formats it once, then either sends a
 * broadcast to a screen or rewrites the notification, depending on kind.
 */
package unnamed

import android.content.Intent
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.recorderService.RecordingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The recording service's periodic updates while it records (continuation is the decompiler's
 * completion slot and stays null):
 * kind 1 (every 50 ms): tells the recorder screen the elapsed time ("SHOW_TIME" with durationTime
 *         and durationFormattedTime), which draws the last chunk's peak on the waveform;
 * kind 0 (every 2 s): shows the elapsed time in the recording notification.
 */
class WaveformTask(
    val service: RecordingService,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returning here on stop or pause means a tick that fires after either state change sends
        // and shows nothing, so the last time shown stays frozen.
        if (!AppState.isRecording || AppState.isPaused) return
        val elapsed = service.elapsedTime
        val formatted = FileUtils.formatTime(elapsed)
        when (kind) {
            1 -> {
                // Any recordingSource other than exactly "Recorder" picks the voice-changer
                // action, and that includes null.
                val intent = Intent(
                    if (AppState.recordingSource == "Recorder") "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI"
                    else "com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"
                )
                intent.putExtra("com.galtanex.recordaudio_SHOW_TIME", true)
                intent.putExtra("durationTime", elapsed)
                intent.putExtra("durationFormattedTime", formatted)
                // setPackage limits delivery to receivers in the app's own package, so only its
                // own screens get the time.
                intent.setPackage(service.packageName)
                service.sendBroadcast(intent)
            }
            else -> {
                // The else branch catches every kind except 1, not only kind 0. The notification's
                // last argument repeats the same Recorder-or-VoiceChanger choice.
                service.notificationHelper.updateNotification(
                    "com.galtanex.recordaudio_RESUME",
                    service.getString(R.string.recording),
                    formatted,
                    "com.galtanex.recordaudio_RESUME",
                    if (AppState.recordingSource == "Recorder") "Recorder" else "VoiceChanger"
                )
            }
        }
    }
}
