/*
 * Exercises the text-to-voice result screen on a one-second WAV in the cache folder. launch writes
 * the file, registers a duration with Robolectric's retriever, builds the intent extras and starts
 * the activity. rename drives the rename button and its dialog. One test goes through display,
 * playback through AiSound, rename and delete in that order, and each step acts on the file the
 * step before left. The other test checks that trimming after a rename hands on the new path. A
 * local waitFor polls by sleeping and running the main looper, because the checked values appear
 * only after some time.
 */
package com.galtanex.recordaudio.activities

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.galtanex.recordaudio.voicechanger.EffectItem
import com.google.gson.Gson
import io.microshow.aisound.AiSound
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import standin.audio.WavFile

/** The text-to-voice result's job: the spoken text and its voice, played, renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
class TextToVoiceResultActivityTest {

    /** A spoken voice in the cache folder, and the result screen on it. */
    private fun launch(): Pair<TextToVoiceResultActivity, File> {
        val context = RuntimeEnvironment.getApplication()
        val voice = File(context.cacheDir, "spoken.wav")
        // 16000 samples at 16000 Hz make one second of a 220 Hz sine at amplitude 0.3, well inside
        // the -1 to 1 float range.
        WavFile.Writer(voice, 16000, 1).use { writer ->
            val samples = FloatArray(16000) { (0.3 * Math.sin(2 * Math.PI * 220 * it / 16000.0)).toFloat() }
            writer.write(samples, 0, samples.size)
        }
        // The registered 3725000 ms differs from the file's real one second. 3725 s is 1 h 2 min 5
        // s, so the screen's 01:02:05 can only come from this metadata, and it also shows that
        // hours are formatted.
        ShadowMediaMetadataRetriever.addMetadata(voice.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000")
        // The effect extra is an EffectItem serialised with Gson, so the screen has to parse it as
        // JSON.
        val intent = Intent(context, TextToVoiceResultActivity::class.java)
            .putExtra("audio_path", voice.path)
            .putExtra("text", "Good morning")
            .putExtra("effect_data", Gson().toJson(EffectItem(0, "None", true)))
        val activity = Robolectric.buildActivity(TextToVoiceResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to voice
    }

    /** Renames the voice through the rename button and its dialog. */
    private fun rename(activity: TextToVoiceResultActivity, name: String) {
        activity.window.decorView.findViewById<android.view.View>(com.galtanex.recordaudio.R.id.ttvRename).performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's field is found by walking its view tree, not by an id.
        findEditText(rename.window!!.decorView)!!.setText(name)
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the rename's posted work before callers check the file system or the labels.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsPlaysRenamesAndDeletesTheVoice() {
        val (activity, voice) = launch()
        val root = activity.window.decorView
        val text = root.findViewById<EditText>(com.galtanex.recordaudio.R.id.ttvText)
        val duration = root.findViewById<android.widget.TextView>(com.galtanex.recordaudio.R.id.ttvDuration)
        val tags = root.findViewById<android.widget.TextView>(com.galtanex.recordaudio.R.id.ttvTags)
        // Waiting on the tags label gives the screen time to finish loading before the three
        // assertions read it.
        waitFor { tags.text.toString().startsWith("spoken.wav") }

        assertEquals("Good morning", text.text.toString())
        assertEquals("01:02:05", duration.text.toString())
        assertTrue(tags.text.toString().startsWith("spoken.wav"))

        // Play loads the voice into the player.
        root.findViewById<android.view.View>(com.galtanex.recordaudio.R.id.ttvPlay).performClick()
        // AiSound is called statically, so isPlay reports shared playback state; the wait gives
        // playback time to begin.
        waitFor { AiSound.isPlay() }
        assertTrue(AiSound.isPlay())

        // Rename keeps the extension and shows the new name.
        rename(activity, "greeting")
        // Only the base name was typed, so the expected .wav shows that the screen keeps the
        // original extension.
        val renamed = File(voice.parentFile, "greeting.wav")
        waitFor { tags.text.toString().startsWith("greeting.wav") }
        assertTrue(renamed.exists())
        assertFalse(voice.exists())

        // Delete removes the file and closes the screen.
        root.findViewById<android.view.View>(com.galtanex.recordaudio.R.id.ttvTrash).performClick()
        // Delete here has no confirmation dialog: one click and a looper run are enough for the
        // file to go and the activity to finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(renamed.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun trimAfterRenameTrimsTheRenamedFile() {
        val (activity, voice) = launch()
        rename(activity, "greeting")
        activity.window.decorView.findViewById<android.view.View>(com.galtanex.recordaudio.R.id.ttvEdit).performClick()
        val trim = shadowOf(activity).nextStartedActivity
        // The path handed to trimming must follow the rename, not the audio_path the screen was
        // launched with.
        assertEquals(File(voice.parentFile, "greeting.wav").path, trim.getStringExtra("mTrimmingFilePath"))
    }

    /**
     * Returns without failing at the ten-second deadline; callers that need the condition assert
     * it separately.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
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
