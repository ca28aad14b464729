/*
 * Records through WavFileWriter with the shadow microphone fed a 440 Hz tone at real-time pace.
 * The start task runs on the writer's executor. Clearing holder.isRunning pauses it, submitting it
 * again resumes it, and then it is stopped. The header is written only after the executor has
 * ended. Real sleeps pace the test, because capture runs on the executor's thread, not the main
 * looper.
 */
package unnamed

import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class WavCaptureTest {
    @Test
    fun capturesPcmIntoMonoWav() {
        // The shadow microphone answers at once; this source gives a 440 Hz tone at real-time
        // pace (16 kHz, 16-bit mono: 32 bytes per ms).
        var phase = 0.0
        ShadowAudioRecord.setSourceProvider { _ ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // Clearing the low bit rounds down to whole 16-bit samples: a request for 1001
                    // bytes gives 1000.
                    val count = sizeInBytes and 1.inv()
                    var i = 0
                    while (i < count) {
                        val v = (Math.sin(phase) * 8000).toInt()
                        // The phase step per sample is 2π × 440 / 16000, about 0.173 rad.
                        phase += 2 * Math.PI * 440 / 16000
                        // Little-endian: the low byte goes first, then the high byte.
                        audioData[offsetInBytes + i] = v.toByte()
                        audioData[offsetInBytes + i + 1] = (v shr 8).toByte()
                        i += 2
                    }
                    // Sleeps count / 32 ms, for example 3200 bytes gives 100 ms, and at least 1 ms
                    // for tiny reads.
                    Thread.sleep((count / 32).toLong().coerceAtLeast(1))
                    return count
                }
            }
        }
        val file = File.createTempFile("rec", ".wav")
        file.deleteOnExit()
        val holder = AudioConfigHolder(AudioRecordConfig(MediaRecorder.AudioSource.MIC, 16000, 1))
        val source = AudioSource(holder)
        val writer = WavFileWriter(source, file)
        // Opening the stream truncates the temp file before capture starts.
        writer.output = FileOutputStream(file)
        (writer.executor as ExecutorService).submit(writer.startTask as PlaybackRunnable)
        Thread.sleep(1000)
        // pause and resume
        holder.isRunning = false
        // The wait lets the paused loop stop writing before the length is sampled.
        Thread.sleep(600)
        val pausedLength = file.length()
        (writer.executor as ExecutorService).submit(writer.startTask as PlaybackRunnable)
        Thread.sleep(1000)
        var failed = false
        writer.stop(false, { _: Any? -> }, { _: Any? -> failed = true })
        (writer.executor as ExecutorService).shutdown()
        (writer.executor as ExecutorService).awaitTermination(2, TimeUnit.SECONDS)
        writer.writeWavHeader()
        val bytes = ByteArray(44)
        RandomAccessFile(file, "r").use { it.readFully(bytes) }
        println("buffer=${holder.minimumBufferSize} length=${file.length()} paused=$pausedLength failed=$failed")
        assertTrue(pausedLength > 44)
        assertTrue(file.length() > pausedLength)
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WAVE", String(bytes, 8, 4))
        val rate = (bytes[24].toInt() and 0xff) or ((bytes[25].toInt() and 0xff) shl 8)
        assertEquals(16000, rate)
        assertEquals(1, bytes[22].toInt())
        // The data size at bytes 40 to 43, little-endian, must equal the file length minus the
        // 44-byte header.
        val data = (bytes[40].toLong() and 0xff) or ((bytes[41].toLong() and 0xff) shl 8) or ((bytes[42].toLong() and 0xff) shl 16) or ((bytes[43].toLong() and 0xff) shl 24)
        assertEquals(file.length() - 44, data)
        // The RIFF size counts all but its own 8-byte tag and size; 16-bit mono is 2 bytes a frame.
        assertEquals(file.length() - 8, java.nio.ByteBuffer.wrap(bytes, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int.toLong())
        // The byte rate at offset 28 is 16000 samples per second × 2 bytes = 32000.
        assertEquals(32000, java.nio.ByteBuffer.wrap(bytes, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int)
        assertTrue(file.length() > 44)
    }
}
