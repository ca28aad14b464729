package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.microshow.aisound.AiSound
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.audio.WavFile

/** The voice changer's job: effects on a recording, saved as a .wav and opened in the result screen. */
@RunWith(RobolectricTestRunner::class)
class VoiceChangerActivityTest {

    private fun recording(): File {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.cacheDir, "take.wav")
        WavFile.Writer(file, 16000, 1).use { writer ->
            val samples = FloatArray(16000) { (0.4 * Math.sin(2 * Math.PI * 440 * it / 16000.0)).toFloat() }
            writer.write(samples, 0, samples.size)
        }
        return file
    }

    @Test
    fun picksAnEffectAndSavesTheChangedSound() {
        val source = recording()
        val intent = Intent(ApplicationProvider.getApplicationContext(), VoiceChangerActivity::class.java)
            .putExtra("voiceSource", "Recording")
            .putExtra("recordingFilePath", source.path)
            .putExtra("recordingFileDuration", 1000L)
        val controller = Robolectric.buildActivity(VoiceChangerActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Nine presets, "none" first.
        assertEquals(9, activity.myEffectItemManagerAdapter.itemCount)
        activity.myEffectItemManagerAdapter.onItemClickListener!!.invoke(activity.myEffectItemManagerAdapter.getItem(1), 1)
        assertEquals(activity.myEffectItemManagerAdapter.getItem(1), activity.currentEffect)

        AiSound.stopSound()
        activity.mBinding.btnSaveChangedSound.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        assertNotNull(next)
        assertEquals(VoiceChangerResultActivity::class.java.name, next!!.component!!.className)
        val saved = File(next.getStringExtra("outputFilePath")!!)
        assertTrue(saved.name.endsWith(".wav"))
        assertTrue(WavFile.readHeader(saved).frames() > 0)
        controller.pause()
    }
}
