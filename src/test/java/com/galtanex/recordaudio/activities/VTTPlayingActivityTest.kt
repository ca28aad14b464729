/*
 * Drives the voice-to-text player over one recording. The item is placed at index 0 of the static
 * MediaUtils.playlistItems, and the activity is given filePosition 0. The saved text is a row in
 * tbl_speech_to_text_new keyed by the file path, so both are set up before the activity is built.
 * The test checks the loaded name and text, and copying to the clipboard. It checks that the speed
 * label steps to 1.25x and that the save button appears only after an edit. It checks that saving
 * writes through the speech dao, and that discard brings back the last saved text.
 */
package com.galtanex.recordaudio.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.galtanex.recordaudio.AppClass
import unnamed.MediaUtils
import unnamed.RecordingItem

/** The voice-to-text player's job: a recording with its saved text, edited, saved, copied, sped up. */
@RunWith(RobolectricTestRunner::class)
class VTTPlayingActivityTest {

    @Test
    fun showsTheItemsTextAndSavesAnEdit() {
        val context = RuntimeEnvironment.getApplication()
        // Sixty-four bytes are enough because Robolectric's media player answers from the media
        // info registered below, not from the file's content.
        val file = File(context.cacheDir, "speech.wav").apply { writeBytes(ByteArray(64)) }
        // This data source must match the one the activity gives its player, or the 2000 ms info
        // is not found.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, Uri.parse(file.path)),
            ShadowMediaPlayer.MediaInfo(2000, 0)
        )
        // playlistItems is static, so it is cleared first to make index 0 this item whatever
        // earlier tests left there.
        MediaUtils.playlistItems.clear()
        MediaUtils.playlistItems.add(
            RecordingItem(1, "VoiceToText", file.parent!!, 1, "speech.wav", file.path, 64L, "64 B", 0L, "", "", 2000L, "00:02", false, "0")
        )
        // scaleY is static shared state too; it is reset to 1.0 so that no earlier value carries
        // over.
        MediaUtils.scaleY = 1.0f

        // The cast to AppClass holds because Robolectric builds the application class named in the
        // manifest.
        val dao = (context as AppClass).component.speechDaoProvider.get()
        dao.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO `tbl_speech_to_text_new` (`_mItemName`,`_mItemPath`,`_speechText`,`_speechLanguageName`) VALUES (?,?,?,?)",
            arrayOf<Any>("speech.wav", file.path, "hello there", "English")
        )

        val intent = Intent(context, VTTPlayingActivity::class.java).putExtra("filePosition", 0)
        val controller = Robolectric.buildActivity(VTTPlayingActivity::class.java, intent).setup()
        val activity = controller.get()
        // The text appears after setup, so the test polls until the saved row shows in the field.
        waitFor { activity.binding.edtSpeakToText.text.toString() == "hello there" }

        val b = activity.binding
        assertEquals("speech.wav", b.tvSpeakFileName.text.toString())
        assertEquals("hello there", b.edtSpeakToText.text.toString())
        // Save stays hidden while the field still matches the stored text.
        assertEquals(View.GONE, b.ivHomeSave.visibility)

        // Copy puts the text on the clipboard.
        b.ivCopyText.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello there", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The speed label moves on to the next speed.
        b.tvPlayBackSpeed.performClick()
        // One click on the label must show 1.25x.
        assertEquals("1.25x", b.tvPlayBackSpeed.text.toString())

        // An edit offers saving; saving writes the row and hides the button again.
        b.edtSpeakToText.setText("hello again")
        assertEquals(View.VISIBLE, b.ivHomeSave.visibility)
        b.ivHomeSave.performClick()
        // Save hides the button at once, but the row is written later, so the dao is polled.
        assertEquals(View.GONE, b.ivHomeSave.visibility)
        waitFor { dao.getSpeechText(file.path)?.speechText == "hello again" }
        assertEquals("hello again", dao.getSpeechText(file.path)!!.speechText)

        // Discard puts the saved text back.
        b.edtSpeakToText.setText("scratch")
        b.ivHomeDiscard.performClick()
        // Discard brings back the text last saved, not the one loaded at launch.
        assertEquals("hello again", b.edtSpeakToText.text.toString())
        assertTrue(activity.mediaPlayer != null)
        // Runs the activity's onPause before the test returns.
        controller.pause()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
