/*
 * Checks ResultSaveCallback's WAV cut and ActivityResultContract2's intents on a temporary folder.
 * rampWav builds the source through the same wavHeader, and the cut is judged by the sample values
 * it keeps.
 */
package unnamed

import android.content.Intent
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultSaveCallbackTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** A mono 16-bit WAV whose n-th sample holds n (so a cut can be checked by value). */
    private fun rampWav(file: File, sampleRate: Int, frames: Int) {
        RandomAccessFile(file, "rw").use { out ->
            out.write(ResultSaveCallback.wavHeader(1, 1, sampleRate, 16, frames * 2L))
            val data = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN)
            // Sample n holds n; with the 8000 frames used here every value fits in a short.
            for (i in 0 until frames) data.putShort(i.toShort())
            out.write(data.array())
        }
    }

    @Test
    fun cutsTheChosenSpanOfAPcmWav() {
        val source = folder.newFile("rec.wav")
        rampWav(source, 8000, 8000)
        val target = File(folder.root, "rec_trim.wav")

        // Asks for 250 ms to 750 ms of the one-second file.
        ResultSaveCallback.writeWavSpan(source, target, 250, 750)

        val bytes = target.readBytes()
        val b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4, Charsets.US_ASCII))
        // Offset 24 holds the sample rate and offset 40 the data size in a 44-byte header.
        assertEquals(8000, b.getInt(24))
        // 500 ms at 8000 frames a second is 4000 frames of two bytes each.
        assertEquals(4000 * 2, b.getInt(40))
        assertEquals(44 + 4000 * 2, bytes.size)
        // 250 ms at 8 kHz is frame 2000, so the span starts with the value 2000 and ends at 5999.
        assertEquals(2000, b.getShort(44).toInt())
        assertEquals(5999, b.getShort(bytes.size - 2).toInt())
    }

    @Test
    fun startActivityContractPassesTheIntentThrough() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent("test.ACTION")
        // With 3, the contract returns the very intent it was given.
        assertSame(intent, ActivityResultContract2(3).createIntent(context, intent))
        val permission = ActivityResultContract2(2).createIntent(context, android.Manifest.permission.RECORD_AUDIO)
        // With 2, it turns a permission name into a permission request intent.
        assertTrue(permission.action!!.contains("REQUEST_PERMISSIONS"))
    }
}
