/*
 * Puts one recording into MediaUtils.playlistItems and gives the shadow MediaPlayer a 60-second
 * duration for its path. It then opens PlayingActivity at position 0 and checks that playback
 * starts, that a tap pauses it, and that destroying the activity releases the player.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class PlayingActivityTest {
    @Test
    fun playsTheChosenTrackAndPausesOnTap() {
        MediaUtils.playlistItems.clear()
        MediaUtils.playlistItems.add(RecordingItem(0, "", "", 0, "one.wav", "/sdcard/one.wav", 0L, "", 0L, "", "", 60000L, "01:00", false, ""))
        // MediaInfo(60000, 0) gives a 60000 ms duration with no preparation delay, so the player
        // can be ready as soon as the activity prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/one.wav"), ShadowMediaPlayer.MediaInfo(60000, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayingActivity::class.java).putExtra("filePosition", 0)
        val controller = Robolectric.buildActivity(PlayingActivity::class.java, intent).setup()
        val activity = controller.get()
        // Advances the main looper by one second, so playback is under way and the seek bar has
        // moved past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        val player = activity.mediaPlayer!!
        assertTrue(player.isPlaying)
        assertEquals("one.wav", activity.binding.songTitle.text.toString())
        // The seek bar's max is the duration in milliseconds: 60000 for a one-minute track.
        assertEquals(60000, activity.binding.seekBar.max)
        assertTrue(activity.binding.seekBar.progress > 0)

        activity.binding.playPauseButton.performClick()
        assertFalse(activity.isPlaying)
        assertFalse(player.isPlaying)

        // Leaving releases the paused player.
        controller.destroy()
        // END is the shadow's state after release(), so destroy releases the player even while it
        // is paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
