package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The recording service's capture: the microphone source with the service's callbacks. Each chunk
 * is handed to callbacks (the waveform's amplitude source). With the preference "SkippingSilence"
 * on and a mode chosen ("skipSilences": 0 off, 1 automatic = 500, 2 manual = "skipSilencesThreshold",
 * default 200), chunks whose peak stays under the threshold are not written; the silence span goes to silenceListener and to the recorder screens as
 * "com.galtanex.recordaudio_SILENCE_DETECTED" (silenceTime in ms, 0 when sound comes back).
 */
class RecorderPipeline(
    config: AudioConfigHolder,
    @JvmField val callbacks: RecordingCallbacks,
    @JvmField val errorHandler: ErrorHandler,
    @JvmField val silenceListener: ActivityResultCallback<Any?>,
    @JvmField val statusReporter: StatusReporter,
    @JvmField val preferences: PreferenceStore
) : AudioSource(config) {

    private var silenceStart = 0L
    private var silenceTime = 0L

    init {
        recorder.processor.listener = callbacks
        callbacks.recordingService.amplitudeSource = callbacks
    }

    @Throws(IOException::class)
    override fun write(outputStream: FileOutputStream) {
        statusReporter.report("capture started")
        try {
            super.write(outputStream)
        } catch (e: IOException) {
            errorHandler.handle(e)
            throw e
        }
        statusReporter.report("capture ended")
    }

    @Throws(IOException::class)
    override fun writeChunk(buffer: ByteArray, count: Int, outputStream: OutputStream) {
        if (preferences.preferences.getBoolean("SkippingSilence", false) && preferences.selectedThreshold() > 0) {
            val threshold = if (preferences.selectedThreshold() == 2) preferences.preferences.getLong("skipSilencesThreshold", 200L).toInt() else 500
            val now = System.currentTimeMillis()
            if (maxAmplitude(buffer, count) < threshold) {
                if (silenceStart == 0L) silenceStart = now
                silenceTime = now - silenceStart
                onSilence(silenceTime)
                return
            }
            if (silenceStart != 0L) {
                silenceStart = 0L
                silenceTime = 0L
                onSilence(0L)
            }
        }
        super.writeChunk(buffer, count, outputStream)
    }

    private fun onSilence(time: Long) {
        silenceListener.onActivityResult(time)
        val service = callbacks.recordingService
        val intent = Intent(
            if (AppState.recordingSource == "Recorder") "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI"
            else "com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"
        )
        intent.putExtra("com.galtanex.recordaudio_SILENCE_DETECTED", true)
        intent.putExtra("silenceTime", time)
        intent.setPackage(service.packageName)
        service.sendBroadcast(intent)
    }
}
