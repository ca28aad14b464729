/*
 * Opens the voice-to-text player on a single 64-byte WAV listed in MediaUtils.playlistItems and
 * places the text cursor. It then calls SpeechTextCallback.onJoined the way a finished join would.
 * The test checks four things: the new words go in at the cursor, the cursor moves past them, the
 * progress bar gives way to the save button, and the player is rebuilt for the joined recording.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.MediaUtils
import unnamed.RecordingItem
import unnamed.SpeechTextCallback

/** The voice-to-text player once more speech has been joined into its recording. */
@RunWith(RobolectricTestRunner::class)
class VttSpeechJoinTest {

    @Test
    fun joinedSpeechGoesInAtTheCursorAndTheJoinedRecordingPlays() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "speech.wav").apply { writeBytes(ByteArray(64)) }
        // Gives the shadow media player a 2000 ms duration for this file's path, so the screen can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.path)), ShadowMediaPlayer.MediaInfo(2000, 0))
        // playlistItems is shared static state; clearing it makes filePosition 0 point to this
        // recording.
        MediaUtils.playlistItems.clear()
        MediaUtils.playlistItems.add(
            RecordingItem(1, "VoiceToText", file.parent!!, 1, "speech.wav", file.path, 64L, "64 B", 0L, "", "", 2000L, "00:02", false, "0")
        )
        val intent = Intent(context, VTTPlayingActivity::class.java).putExtra("filePosition", 0)
        val activity = Robolectric.buildActivity(VTTPlayingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.binding
        b.edtSpeakToText.setText("hello there")
        // The cursor sits at 5, right after "hello".
        b.edtSpeakToText.setSelection(5)
        val playerBefore = activity.mediaPlayer

        // The join's end (CopyTask, kind 0) hands the joined recording over with the words.
        SpeechTextCallback(activity, b, "big", 2).onJoined(file.parentFile!!, file, true)
        shadowOf(Looper.getMainLooper()).idle()

        // " big " went in at index 5, between "hello" and " there", which leaves two spaces after
        // "big".
        assertEquals("hello big  there", b.edtSpeakToText.text.toString())
        // The cursor ends at 9, just after "big": 5 plus the four characters of " big".
        assertEquals(9, b.edtSpeakToText.selectionStart)
        assertEquals(View.GONE, b.progress.visibility)
        assertEquals(View.VISIBLE, b.ivHomeSave.visibility)
        assertTrue(activity.hasSpeechResult)
        assertEquals(file, activity.mSpeechTempFinalFile)
        // A different MediaPlayer object shows the player was recreated for the joined file.
        assertNotSame(playerBefore, activity.mediaPlayer)
    }
}
