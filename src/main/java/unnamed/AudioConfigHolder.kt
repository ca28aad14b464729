/*
 * Owns one AudioRecord across pauses. It is created lazily, started by preparedToBePulled and
 * dropped by release. If the platform reports no valid minimum buffer, a tenth of a second of
 * 16-bit mono is used instead: 44100 Hz gives 44100 / 10 * 2 = 8820 bytes.
 */
package unnamed

import android.media.AudioRecord

/**
 * The pullable microphone: one AudioRecord opened with format, and the running flag that pause
 * clears (capture stops pulling) and resume sets again.
 */
class AudioConfigHolder(@JvmField val format: AudioRecordConfig) {
    /**
     * Volatile, so the capture loop on the writer thread sees a pause set from another thread.
     */
    @Volatile
    @JvmField
    var isRunning = false

    /** The read size in bytes: AudioRecord's minimum buffer for the format. */
    @JvmField
    val minimumBufferSize: Int = AudioRecord.getMinBufferSize(format.sampleRate, format.channelConfig, format.encoding)
        .let { if (it > 0) it else format.sampleRate / 10 * 2 }

    private var audioRecord: AudioRecord? = null

    /** The AudioRecord, created on first use. */
    fun audioRecord(): AudioRecord {
        var record = audioRecord
        // Not synchronized. The same record is reused through pause and resume until release
        // clears it.
        if (record == null) {
            record = AudioRecord(format.audioSource, format.sampleRate, format.channelConfig, format.encoding, minimumBufferSize)
            audioRecord = record
        }
        return record
    }

    /** Starts the AudioRecord and raises the running flag; the capture loop pulls from it. */
    fun preparedToBePulled(): AudioRecord {
        val record = audioRecord()
        record.startRecording()
        isRunning = true
        return record
    }

    /** Stops and releases the AudioRecord; a later capture opens a new one. */
    fun release() {
        val record = audioRecord ?: return
        // Cleared before stopping, so the next audioRecord() opens a fresh record even if stop
        // throws.
        audioRecord = null
        // stop throws IllegalStateException on a record that was never started; that is ignored so
        // that release still runs.
        try {
            record.stop()
        } catch (_: IllegalStateException) {
        }
        record.release()
    }
}
