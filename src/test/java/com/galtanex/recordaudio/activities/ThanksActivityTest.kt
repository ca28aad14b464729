/*
 * Checks the thanks screen's timer. A back press right after launch must not close it. It must
 * still be open after 2900 ms of looper time and be finishing once 3100 ms have passed, which puts
 * the close between those two times, at three seconds.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThanksActivityTest {
    @Test
    fun showsThenClosesAfterThreeSecondsIgnoringBack() {
        val activity = Robolectric.buildActivity(ThanksActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(activity.isFinishing)
    }
}
