package com.galtanex.recordaudio.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceStore

/** The settings screen: its stored values, the rows that open other screens, and back. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityBTest {

    private fun open(): SettingsActivityB {
        val activity = Robolectric.buildActivity(SettingsActivityB::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheStoredDownloadLocationAndRingingSwitch() {
        PreferenceStore(RuntimeEnvironment.getApplication()).editor
            .putString("downloadLocationName", "Music").putBoolean("pauseRecordingOnRinging", true).apply()
        val activity = open()
        assertEquals("Music", activity.findViewById<TextView>(R.id.settingsDownloadLocationText).text.toString())
        assertTrue(activity.findViewById<SwitchCompat>(R.id.pauseRecordingOnRingingSwitch).isChecked)
    }

    @Test
    fun freshInstallShowsDownloadsAndTheSwitchOff() {
        val activity = open()
        assertEquals("Downloads", activity.findViewById<TextView>(R.id.settingsDownloadLocationText).text.toString())
        assertFalse(activity.findViewById<SwitchCompat>(R.id.pauseRecordingOnRingingSwitch).isChecked)
    }

    @Test
    fun trashRowOpensThePublicTrash() {
        val activity = open()
        activity.findViewById<View>(R.id.settingsTrashButton).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TrashActivity::class.java.name, started.component?.className)
        assertEquals("PublicTrashFolder", started.getStringExtra("from"))
    }

    @Test
    fun feedbackRowOpensFeedback() {
        val activity = open()
        activity.findViewById<View>(R.id.settingsFeedbackButton).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun backArrowLeavesTheScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.back_arrow_image_view).performClick()
        assertTrue(activity.isFinishing)
    }
}
