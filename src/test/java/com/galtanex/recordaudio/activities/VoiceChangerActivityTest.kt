/*
 * Tests the voice changer and its result screen with a one-second 440 Hz WAV written to the cache
 * folder. The first test picks the second preset through the adapter's click listener and saves.
 * It polls until VoiceChangerResultActivity is started, then checks the saved WAV by its signal.
 * Its length must match the input within 2048 samples, and its zero-crossing count must be 1.6 to
 * 2.0 times the input's. The second test opens the result screen on a file, then plays, renames
 * and deletes the file through the screen's buttons and dialogs.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import io.microshow.aisound.AiSound
import java.io.File
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.audio.WavFile

/** The voice changer's job: effects on a recording, saved as a .wav and opened in the result screen. */
@RunWith(RobolectricTestRunner::class)
class VoiceChangerActivityTest {

    private fun recording(): File {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "take.wav")
        // 16000 samples at 16000 Hz make one second of a 440 Hz tone at amplitude 0.4, so the
        // input has about 880 zero crossings.
        WavFile.Writer(file, 16000, 1).use { writer ->
            val samples = FloatArray(16000) { (0.4 * Math.sin(2 * Math.PI * 440 * it / 16000.0)).toFloat() }
            writer.write(samples, 0, samples.size)
        }
        return file
    }

    @Test
    fun picksAnEffectAndSavesTheChangedSound() {
        val source = recording()
        // Given as 1000 ms to match the one-second file.
        val intent = Intent(RuntimeEnvironment.getApplication(), VoiceChangerActivity::class.java)
            .putExtra("voiceSource", "Recording")
            .putExtra("recordingFilePath", source.path)
            .putExtra("recordingFileDuration", 1000L)
        val controller = Robolectric.buildActivity(VoiceChangerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Nine presets, "none" first.
        assertEquals(9, activity.myEffectItemManagerAdapter.itemCount)
        // Calls the adapter's own listener with item 1, the first preset after none, so the list
        // never needs laying out.
        activity.myEffectItemManagerAdapter.onItemClickListener!!.invoke(activity.myEffectItemManagerAdapter.getItem(1), 1)
        // currentEffect must be that same item, so the click listener is what sets the effect that
        // is saved.
        assertEquals(activity.myEffectItemManagerAdapter.getItem(1), activity.currentEffect)

        // Stops any AiSound playback so that the save starts with no sound playing.
        AiSound.stopSound()
        activity.mBinding.btnSaveChangedSound.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        // Polls for the started intent after each looper run; next stays null until the result
        // screen starts or ten seconds pass.
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        assertNotNull(next)
        assertEquals(VoiceChangerResultActivity::class.java.name, next!!.component!!.className)
        val saved = File(next.getStringExtra("outputFilePath")!!)
        assertTrue(saved.name.endsWith(".wav"))
        // The header must report at least one frame, so an empty WAV fails here.
        assertTrue(WavFile.readHeader(saved).frames() > 0)
        // The effect picked (the first preset) raises the pitch 1.8 times, as its level says, and
        // keeps the length: the 440 Hz tone comes back about 1.8 times as fast, just as long.
        val input = samples(source)
        val output = samples(saved)
        // Lengths must agree within 2048 samples, about 0.13 s at 16000 Hz, so the effect may pad
        // or trim a little but must not change the duration.
        assertEquals(input.size.toDouble(), output.size.toDouble(), 2048.0)
        // Crossings scale with frequency: 880 in the input becomes about 1584 at 1.8 times, and
        // the 1.6 to 2.0 window allows for processing error.
        val ratio = crossings(output).toDouble() / crossings(input)
        assertTrue("pitch ratio $ratio", ratio in 1.6..2.0)
        controller.pause()
    }

    private fun samples(file: File): FloatArray {
        val header = WavFile.readHeader(file)
        WavFile.Reader(file, header, null).use { reader ->
            val channels = reader.channels()
            // frames times channels leaves room for every interleaved sample; for the mono
            // one-second input this is 16000 floats.
            val all = FloatArray(reader.frames().toInt() * channels)
            var at = 0
            while (true) {
                // Offset and count are given in frames, hence at / channels, and n is the number
                // of frames read, so the loop ends when n is 0 or less.
                val n = reader.read(all, at / channels, (all.size - at) / channels)
                if (n <= 0) break
                at += n * channels
            }
            // Keeps only the first channel of each frame, so output with several channels is
            // compared by its first channel.
            return FloatArray(all.size / channels) { all[it * channels] }
        }
    }

    /**
     * Counts sign changes between neighbouring samples, treating 0 as non-negative; a sine has two
     * per cycle.
     */
    private fun crossings(samples: FloatArray): Int =
        (1 until samples.size).count { (samples[it - 1] < 0f) != (samples[it] < 0f) }

    /**
     * Gives up without failing after ten seconds; callers assert what they need.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun resultPlaysRenamesAndDeletesTheSavedFile() {
        // the sound library is static: a sound the previous test left playing must not carry over
        AiSound.stopSound()
        // The generated recording serves as the saved file, since the result screen needs only a
        // WAV path.
        val saved = recording()
        // Robolectric's retriever knows only the metadata it is given.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            saved.absolutePath, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "1000"
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), VoiceChangerResultActivity::class.java)
            .putExtra("outputFilePath", saved.path)
        val controller = Robolectric.buildActivity(VoiceChangerResultActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // totalTime reads 00:00:01 once the screen has read the 1000 ms metadata.
        waitFor { activity.binding.totalTime.text.toString() == "00:00:01" }

        assertEquals("take.wav", activity.binding.fileName.text.toString())
        // The seek bar's max is the duration in milliseconds.
        assertEquals(1000, activity.binding.seeker.max)

        // Play: the saved file is loaded into the player.
        activity.binding.pins.performClick()
        waitFor { AiSound.isPlay() }
        assertTrue(AiSound.isPlay())
        // totalDuration of 1000 shows that the player loaded a one-second sound.
        assertEquals(1000, AiSound.totalDuration())

        // Rename keeps the extension.
        activity.binding.editVoice.performClick()
        // Looks for the framework's android.R.id.edit field first, and falls back to the first
        // EditText in the dialog's views.
        val rename = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        (rename.findViewById<EditText>(android.R.id.edit) ?: findEditText(rename.window!!.decorView))!!.setText("changed")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val renamed = File(saved.parentFile, "changed.wav")
        assertTrue(renamed.exists())
        assertFalse(saved.exists())
        assertEquals("changed.wav", activity.binding.fileName.text.toString())

        // Delete removes the file and leaves the screen.
        activity.binding.trashSound.performClick()
        // Unlike rename, delete asks for confirmation, and its positive button does the deletion.
        val delete = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(renamed.exists())
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    private fun findEditText(view: android.view.View): EditText? {
        if (view is EditText) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
