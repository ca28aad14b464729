/*
 * Keeps the latest audio chunk that the service's capture delivers and reports that chunk's peak
 * absolute sample, so a level can be read at any moment between chunks.
 */
package unnamed

import com.galtanex.recordaudio.recorderService.RecordingService

/**
 * The recording service's listener: the timer's tick runnables reach the service through it, and
 * the capture hands it each chunk; the last chunk's samples are what the waveform draws
 * (RecordingService.amplitudeSource).
 */
class RecordingCallbacks(@JvmField val recordingService: RecordingService) : AudioProcessorListener {
    @Volatile
    @JvmField
    var samples: ShortArray = ShortArray(0)

    override fun onAudioChunk(chunk: ShortArray) {
        samples = chunk
    }

    /** The loudest sample of the last chunk. */
    fun maxAmplitude(): Int {
        var max = 0
        for (s in samples) {
            // The sample is widened to Int before it is negated, so -32768 gives 32768 and does
            // not wrap. An empty chunk leaves max at 0.
            val v = if (s < 0) -s.toInt() else s.toInt()
            if (v > max) max = v
        }
        return max
    }
}
