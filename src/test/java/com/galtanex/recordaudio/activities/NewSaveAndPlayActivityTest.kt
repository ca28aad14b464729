package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import com.galtanex.recordaudio.R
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

@RunWith(RobolectricTestRunner::class)
class NewSaveAndPlayActivityTest {
    @Test
    fun savesTheRecordingUnderTheTypedNameInThePickedPlaylist() {
        val app = RuntimeEnvironment.getApplication()
        val recording = File(app.cacheDir, "Rec.wav").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val intent = Intent(app, NewSaveAndPlayActivity::class.java)
            .putExtra("recordingName", "Rec.wav")
            .putExtra("recordingPath", recording.path)
            .putExtra("recordingLength", "64 B")
            .putExtra("recordingDuration", "00:01")
        val activity = Robolectric.buildActivity(NewSaveAndPlayActivity::class.java, intent).setup().get()
        val views = activity.binding
        assertEquals("Rec1", views.fileNameInput.text.toString())

        views.dropdownSelectFolder.setSelection(1)
        views.fileNameInput.setText("Team sync")
        views.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val saved = File(File(app.getExternalFilesDir(null), app.getString(R.string.meatings_text)), "Team sync.wav")
        assertTrue(saved.exists())
        assertEquals(64, saved.length().toInt())
        assertFalse(recording.exists())
        assertTrue(activity.isFinishing)
    }
}
