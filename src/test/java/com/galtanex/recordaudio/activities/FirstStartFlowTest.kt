/*
 * Drives a first launch through the splash, language, onboarding and paywall screens, then
 * launches the splash again. follow() takes the intent the previous screen started, builds that
 * activity and idles past LanguageLoadCoroutine.APPLY_DELAY_MS plus 100 ms, so the delayed apply
 * step has run. The last assertion checks that the second start skips straight to the home screen.
 */
package com.galtanex.recordaudio.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LanguageLoadCoroutine
import java.time.Duration

/** The first start from the launcher, then the second start. */
@RunWith(RobolectricTestRunner::class)
class FirstStartFlowTest {

    /** Opens the screen the given one started, by the Intent it started. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, next).setup().get()
        // The 100 ms margin keeps the idle beyond the apply delay rather than landing exactly on
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LanguageLoadCoroutine.APPLY_DELAY_MS + 100))
        return activity
    }

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun paywallCrossGoesHomeAndTheSecondStartGoesStraightHome() {
        val language = follow(start())
        val list = language.findViewById<RecyclerView>(R.id.language_recycler_view)
        // Without a layout the list has no view holder for row 12, and
        // findViewHolderForAdapterPosition would return null. An 8000 px tall layout binds rows
        // well past position 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        list.findViewHolderForAdapterPosition(12)!!.itemView.performClick() // Italian
        language.findViewById<View>(R.id.llContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val onboarding = follow(language)
        // The third tap on the same button is the one that leaves onboarding for the paywall.
        repeat(3) { onboarding.findViewById<View>(R.id.tvNext).performClick() } // Next, Next, Get Started
        val paywall = follow(onboarding) as PurchaseActivity
        // fromSplash must be true here, because the paywall was reached through the first-start
        // chain.
        assertTrue(paywall.fromSplash)
        paywall.binding.ivSubsCross.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(paywall).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, home.component!!.className)
        // The home intent carries MainFromSplash=true, and the default false makes the extra's
        // absence fail the check.
        assertTrue(home.getBooleanExtra("MainFromSplash", false))

        // The second splash, in the same test, sees what the first run saved and goes straight to
        // the home screen.
        assertEquals(MainScreenActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
    }
}
