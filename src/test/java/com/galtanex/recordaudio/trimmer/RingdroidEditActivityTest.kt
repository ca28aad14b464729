/*
 * Writes a 3 s mono 16-bit WAV whose samples count up from 0 and opens RingdroidEditActivity on
 * it. After the load it sets the start and end markers to 0.5 s and 2.0 s, names the output and
 * presses save. Because each sample holds its own index, the saved file's first and last samples
 * show exactly which span was cut.
 */
package com.galtanex.recordaudio.trimmer

import android.content.Intent
import android.os.Looper
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ResultSaveCallback

@RunWith(RobolectricTestRunner::class)
class RingdroidEditActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Unlike the other wait helpers, this one fails with a message through check after 20 s
        // instead of returning.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun savesExactlyTheSpanBetweenTheMarkers() {
        // A mono 16-bit WAV of 3 s at 8 kHz whose n-th sample holds n, so the cut can be read back.
        val source = folder.newFile("memo.wav")
        // 24000 frames at 8000 Hz is 3 s, and the largest sample value, 23999, still fits in a
        // Short.
        val frames = 24000
        RandomAccessFile(source, "rw").use { out ->
            out.write(ResultSaveCallback.wavHeader(1, 1, 8000, 16, frames * 2L))
            val data = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN)
            for (i in 0 until frames) data.putShort(i.toShort())
            out.write(data.array())
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), RingdroidEditActivity::class.java)
            .putExtra("mTrimmingFilePath", source.path)
            .putExtra("mTrimmingFileParent", "Recordings")
        val activity = Robolectric.buildActivity(RingdroidEditActivity::class.java, intent).setup().get()
        waitFor("the sound to load") { activity.loadCompleted }
        // After loading, the end marker sits at the last offset, so the whole sound is selected.
        assertEquals(activity.maxOffset, activity.endPos)

        val waveform = activity.binding.waveform
        // Markers are measured in waveform pixels, so these positions are rounded to whole pixels
        // and the expected cut is computed back from them.
        activity.startPos = waveform.secondsToPixels(0.5)
        activity.endPos = waveform.secondsToPixels(2.0)
        activity.updateWaveformLayout()
        activity.binding.outputNameText.setText("memo_cut")
        activity.binding.saveButton.performClick()
        waitFor("the trim to be saved") { activity.workDone }

        val out = File(folder.root, "memo_cut.wav")
        val bytes = out.readBytes()
        val b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Turning the pixel markers back into sample indices gives the exact span expected. At
        // exactly 0.5 s and 2.0 s that would be samples 4000 to 16000: 12000 samples, a 24000-byte
        // data chunk and a 24044-byte file.
        val from = Math.round(waveform.pixelsToSeconds(activity.startPos) * 8000).toInt()
        val to = Math.round(waveform.pixelsToSeconds(activity.endPos) * 8000).toInt()
        // Offset 40 is the data-chunk size field of the 44-byte canonical WAV header.
        assertEquals((to - from) * 2, b.getInt(40))
        assertEquals(44 + (to - from) * 2, bytes.size)
        assertEquals(from, b.getShort(44).toInt())
        // The last saved sample is to - 1, so the end marker is exclusive.
        assertEquals(to - 1, b.getShort(bytes.size - 2).toInt())
        // Allows a little under 1.5 s to account for the pixel rounding of the markers.
        assertTrue(activity.trimDuration > 1.4)
    }
}
