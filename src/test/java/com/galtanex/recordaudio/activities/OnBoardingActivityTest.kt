/*
 * Drives the onboarding screen in Robolectric: it is started as if from the splash, then the tests
 * tap its Next and Skip controls. They check that the pager, the dots indicator and the Next label
 * stay in step, and that Skip leaves for the purchase screen when nothing is bought.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {
    /**
     * Builds the activity with the "OnBoardingFromSplash" extra set. setup() runs create, start
     * and resume, so the views are in place before the caller looks them up.
     */
    private fun launch(): OnBoardingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity::class.java)
            .putExtra("OnBoardingFromSplash", true)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        // Runs the work that startup posts to the main looper, so the pager and the dots are
        // filled in before the first assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun nextTurnsThePagesAndTheDotsFollow() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerTutorials)
        val dots = activity.findViewById<DotsIndicator>(R.id.dotsIndicator)
        val next = activity.findViewById<TextView>(R.id.tvNext)
        // Three dots means three pages, and the first dot is selected on page 0.
        assertEquals(3, dots.childCount)
        assertTrue(dots.getChildAt(0).isSelected)

        // Each tap is followed by an idle, because the page change and the dot update are only
        // seen once the posted work has run.
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(dots.getChildAt(1).isSelected)

        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        // On the last page (index 2 of 3) the Next label changes to the get-started text.
        assertEquals(activity.getString(R.string.get_started), next.text.toString())
    }

    @Test
    fun skipOpensThePremiumScreenWhileNothingIsPurchased() {
        val activity = launch()
        activity.findViewById<TextView>(R.id.tvSkip).performClick()
        // Reads the Intent that the skip tap passed to startActivity; the shadow records it
        // without launching anything.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)
    }
}
