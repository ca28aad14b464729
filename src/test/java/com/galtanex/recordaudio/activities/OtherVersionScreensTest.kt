/*
 * Starts ExitInterActivity, NewTutorialsActivity and TipsActivityB from plain Intents and moves
 * the main looper forward by hand. The exit test checks the close timing around pause and resume.
 * The pager tests tap next or back until the screen finishes at the end.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The other-version exit, tutorials and tips screens open from their Intents and their controls do their jobs. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionScreensTest {

    @Test
    fun exitScreenClosesAfterItsDelayOnlyWhileInFront() {
        val controller = Robolectric.buildActivity(ExitInterActivity::class.java).setup()
        // At 2900 ms the screen must still be open, so the close delay is longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(controller.get().isFinishing)
        // Leaving the screen removes the pending close; back in front the wait starts again.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(controller.get().isFinishing)
        controller.resume()
        // After resume, 3100 ms is enough for the close, so the restarted delay is at most 3100
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun tutorialsNextTurnsThePagesAndLeavesAfterTheLast() {
        val activity = Robolectric.buildActivity(NewTutorialsActivity::class.java).setup().get()
        val binding = activity.binding
        // The tests work from the adapter's page count rather than a fixed number; the counter
        // shows "current/total", counting from 1.
        val pages = binding.viewPager.adapter!!.itemCount
        assertEquals("1/$pages", binding.pageCounter.text.toString())
        binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals("2/$pages", binding.pageCounter.text.toString())
        // After one tap the pager is at index 1. pages - 2 more taps reach the last index, pages -
        // 1, without leaving. For example, with 4 pages: 1 + 2 taps end at index 3, and the next
        // tap finishes.
        repeat(pages - 2) { binding.nextButton.performClick() }
        assertFalse(activity.isFinishing)
        binding.nextButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tipsBackTurnsBackAPageAndLeavesFromTheFirst() {
        val activity = Robolectric.buildActivity(TipsActivityB::class.java).setup().get()
        val binding = activity.mBinding
        // Sets page 1 directly and idles, so the back button starts from a page it can step back
        // from.
        binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, binding.viewPager.currentItem)
        assertFalse(activity.isFinishing)
        binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
