/*
 * Runs three recorder-tab jobs, chosen by kind: a loop that mirrors the recording service into the
 * views, a main-thread start of the service, and a microphone probe. Kinds 29 and 2 are matched
 * exactly; every other kind takes the probe branch. The probe writes AppState.isMicInUse before
 * calling back, so the callback already sees the new state. The continuation is held but never
 * read.
 */
package unnamed

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.text.format.Formatter
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The recorder tab's coroutines (continuation is the decompiler's completion slot and stays null).
 * kind 29 (first = RecorderFragment, second = its views), on the view's lifecycle scope: while a
 *         recording runs, the chronometer, the time line and the file size follow the service
 *         twice a second.
 * kind 2 (first = RecorderFragment), launched once the microphone is found free: starts the
 *         recording service (RecordingCallback's start step) on the main thread.
 * kind 6 (first = the host activity, second = a callback), on IO: probes the microphone with a
 *         short AudioRecord start; the callback hears on the main thread whether it is free.
 */
class RecorderCoroutine(
    val first: Any,
    val second: Any?,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> {
                val fragment = first as RecorderFragment
                val views = second as RecorderViewBinding
                // The loop stops when the scope is cancelled; delay also throws on cancellation,
                // so a cancel during the wait ends the loop as well.
                while (scope.isActive) {
                    val service = fragment.recordingService().service
                    // While paused or not recording, the views keep their last values, and the
                    // check repeats every 500 ms.
                    if (service != null && AppState.isRecording && !AppState.isPaused) {
                        val elapsed = service.elapsedTime
                        views.tvRecordingChoronometer.text = FileUtils.formatTime(elapsed)
                        views.recordingTimeView.updatePosition(elapsed)
                        val output = fragment.recordingService().outputFile
                        if (output != null) {
                            // The length is read afresh on each pass, so the shown size grows as
                            // the file is written.
                            views.tvRecordingFileSize.text =
                                Formatter.formatFileSize(fragment.requireActivity(), output.length())
                            views.tvRecordingFileSize.visibility = View.VISIBLE
                        }
                    }
                    delay(500L)
                }
            }
            2 -> {
                // The microphone is free: the recording service starts on the main thread.
                val fragment = first as RecorderFragment
                withContext(Dispatchers.Main) {
                    RecordingCallback(fragment, 14).invoke(null)
                }
            }
            else -> {
                // The voice changer recorder's actions are also () -> Unit, which Kotlin's cast to a
                // function type takes for a no-argument function: they are called as ActionCallback.
                @Suppress("UNCHECKED_CAST")
                val callback: (Any?) -> Any? = (second as? ActionCallback)?.let { action -> { action.onResult(it!!) } }
                    ?: second as (Any?) -> Any?
                val free = probeMicrophone()
                AppState.isMicInUse = !free
                withContext(Dispatchers.Main) {
                    callback(free)
                }
            }
        }
    }

    /** True when an AudioRecord on the microphone starts recording (no other app holds it). */
    @android.annotation.SuppressLint("MissingPermission")
    private fun probeMicrophone(): Boolean {
        val rate = 44100
        val size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // getMinBufferSize returns a negative error code when the device rejects 44100 Hz mono
        // 16-bit, and that case counts as busy.
        if (size <= 0) return false
        var record: AudioRecord? = null
        return try {
            record = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
            // This early return still passes through finally, so the record is released.
            if (record.state != AudioRecord.STATE_INITIALIZED) return false
            record.startRecording()
            // The microphone counts as free only if the record reports RECORDSTATE_RECORDING right
            // after starting; it is stopped again at once either way.
            val recording = record.recordingState == AudioRecord.RECORDSTATE_RECORDING
            record.stop()
            recording
        } catch (e: Exception) {
            // Any exception from the constructor, startRecording or stop counts as not free.
            false
        } finally {
            // Release runs on every path, including the early returns, so each probe gives its
            // AudioRecord back.
            record?.release()
        }
    }
}
