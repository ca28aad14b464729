/*
 * Runs a blocking capture loop that reads PCM chunks from the holder's AudioRecord into one reused
 * buffer. Each valid chunk is first handed to the processor listener as samples, then written to
 * the stream. The loop ends only when isRunning goes false; stop also releases the record, so
 * resuming after stop opens a new one. The companion decodes little-endian 16-bit bytes for the
 * listener and for level readings.
 */
package unnamed

import android.media.AudioRecord
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The capture: pulls PCM chunks from the microphone (config's AudioRecord) while config.isRunning
 * and writes them to the WAV file's stream. WavFileWriter's task (PlaybackRunnable case 0) runs
 * write on the writer's single thread; clearing config.isRunning ends the loop (pause), and
 * submitting the task again resumes on the same AudioRecord.
 */
open class AudioSource(@JvmField val config: AudioConfigHolder) {

    /** The recorder feeding this source and its chunk processor (DispatchRunnable case 26). */
    @JvmField
    val recorder = Recorder()

    class Recorder {
        @JvmField
        val processor = Processor()
    }

    class Processor {
        @JvmField
        var listener: AudioProcessorListener? = null
    }

    @Throws(IOException::class)
    open fun write(outputStream: FileOutputStream) {
        // Starts the same AudioRecord, or starts it again after a pause, and sets isRunning before
        // the loop tests it.
        val audioRecord = config.preparedToBePulled()
        // One buffer, reused for every read, with the holder's minimum buffer size.
        val buffer = ByteArray(config.minimumBufferSize)
        while (config.isRunning) {
            val count = audioRecord.read(buffer, 0, buffer.size)
            // Zero and negative counts, error codes included, are skipped, and the loop goes on
            // reading.
            if (count != AudioRecord.ERROR_INVALID_OPERATION && count != AudioRecord.ERROR_BAD_VALUE && count > 0) {
                // The listener comes before the file. toShorts copies into a new array, so the
                // listener keeps its samples after the buffer is refilled.
                onChunkPulled(buffer, count)
                writeChunk(buffer, count, outputStream)
            }
        }
    }

    /** A pulled chunk, before it is written: handed to the processor's listener as 16-bit samples. */
    open fun onChunkPulled(buffer: ByteArray, count: Int) {
        recorder.processor.listener?.onAudioChunk(toShorts(buffer, count))
    }

    @Throws(IOException::class)
    open fun writeChunk(buffer: ByteArray, count: Int, outputStream: OutputStream) {
        outputStream.write(buffer, 0, count)
    }

    /** Ends capture for good: the loop stops and the AudioRecord is stopped and released. */
    open fun stop() {
        config.isRunning = false
        // The flag goes first, so the loop exits after its current read; then the record is
        // stopped and released.
        config.release()
    }

    companion object {
        /** Little-endian 16-bit PCM bytes as samples. */
        @JvmStatic
        fun toShorts(buffer: ByteArray, count: Int): ShortArray {
            val samples = ShortArray(count / 2)
            for (i in samples.indices) {
                // The low byte is masked and the high byte sign-extended, so bytes 0x34, 0x12 give
                // 0x1234 = 4660. An odd trailing byte is dropped by count / 2.
                samples[i] = ((buffer[2 * i].toInt() and 0xff) or (buffer[2 * i + 1].toInt() shl 8)).toShort()
            }
            return samples
        }

        /** The loudest sample of a chunk (0..32767). */
        @JvmStatic
        fun maxAmplitude(buffer: ByteArray, count: Int): Int {
            var max = 0
            var i = 0
            while (i + 1 < count) {
                val sample = (buffer[i].toInt() and 0xff) or (buffer[i + 1].toInt() shl 8)
                // Bytes 0x00, 0x80 give -32768, whose absolute value 32768 is clamped to 32767 on
                // the return.
                val abs = if (sample < 0) -sample else sample
                if (abs > max) max = abs
                i += 2
            }
            return if (max > 32767) 32767 else max
        }
    }
}
