/*
 * Checks that the trim handles stop against each other. A four-second WAV at 8000 Hz is written,
 * Robolectric's media player is told that it lasts 4000 ms, and the activity is started on it. The
 * test waits for the waveform's maxProgress to become nonzero, then lays the whole window out at
 * 1080 by 2340. It then drags each handle far past the other. On screen, one handle's right edge
 * plus translation is compared with the other's left edge plus translation. Then startPos and
 * endPos are checked.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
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
import standin.audio.WavFile

/** The trim screen's handles: neither can be dragged past the other, so the span stays start < end. */
@RunWith(RobolectricTestRunner::class)
class TrimAudioActivityTest {

    /** A press on the handle, a move by dx and a release, as a finger drag. */
    private fun drag(handle: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        // The three events share one timestamp and start at x 500; the handle sees a down, a
        // single move by dx, and an up at the moved point.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f + dx, MotionEvent.ACTION_UP to 500f + dx)) {
            // y is fixed at 10 and the meta state is 0; recycle below returns each event to the
            // pool after it is dispatched.
            val event = MotionEvent.obtain(t, t, action, x, 10f, 0)
            handle.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun handlesStopAtEachOther() {
        val context = RuntimeEnvironment.getApplication()
        val recording = File(context.cacheDir, "talk.wav")
        // 32000 samples at 8000 Hz make four seconds, matching the 4000 ms given to the player.
        WavFile.Writer(recording, 8000, 1).use { writer ->
            val samples = FloatArray(32000) { (0.3 * Math.sin(2 * Math.PI * 220 * it / 8000.0)).toFloat() }
            writer.write(samples, 0, samples.size)
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.absolutePath), ShadowMediaPlayer.MediaInfo(4000, 0))
        val intent = Intent(context, TrimAudioActivity::class.java).putExtra("mTrimmingFilePath", recording.path)
        val activity = Robolectric.buildActivity(TrimAudioActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the waveform reports a nonzero maxProgress, or until ten seconds pass.
        while (activity.binding.waveform.maxProgress == 0L && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 2340)
        val start = activity.findViewById<View>(R.id.trim_start_handle)
        val end = activity.findViewById<View>(R.id.trim_end_handle)
        // endPos starts at the player's full 4000 ms duration.
        assertEquals(4000, activity.endPos)

        // The start handle dragged far right stops against the end handle.
        drag(start, 5000f)
        // The 0.5 px tolerance allows for float rounding of the translated edges.
        assertEquals(end.left + end.translationX, start.right + start.translationX, 0.5f)
        // startPos must move off 0 and stay below endPos, which shows the drag moved the handle
        // but was stopped.
        assertTrue(activity.startPos in 1 until activity.endPos)

        // The end handle dragged far left stops against the start handle.
        drag(end, -5000f)
        assertEquals(start.right + start.translationX, end.left + end.translationX, 0.5f)
        assertTrue(activity.endPos > activity.startPos)
    }
}
