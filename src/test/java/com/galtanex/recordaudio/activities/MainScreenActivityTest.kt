package com.galtanex.recordaudio.activities

import android.content.Context
import android.os.Looper
import java.time.Duration
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen: its tabs over the pager, back with the exit dialog, the limited-offer end time. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    private fun openHome() = Robolectric.buildActivity(MainScreenActivity::class.java).setup().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun offerPrefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("limited_offer_prefs", Context.MODE_PRIVATE)

    @Test
    fun opensOnTheRecorderTabAndATabTapSwitchesThePage() {
        openHome().use { controller ->
            val binding = controller.get().getBinding()
            assertEquals(0, binding.viewPagerNewMain.currentItem)

            binding.rvTabNewMain.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, binding.viewPagerNewMain.currentItem)
        }
    }

    @Test
    fun backOnALaterTabReturnsToTheFirstAndBackThereOpensTheExitDialog() {
        openHome().use { controller ->
            val activity = controller.get()
            activity.changeTab(3, "")
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, activity.getBinding().viewPagerNewMain.currentItem)

            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)

            // Exit closes the app, as its name says.
            dialog.findViewById<android.view.View>(R.id.tvExit).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun noneOrAnExpiredOfferGetsAFresh24HourWindowAndAValidOneIsKept() {
        for (stored in listOf<Long?>(null, 1L)) {
            offerPrefs().edit().apply { if (stored == null) clear() else putLong("limited_offer_end_time", stored) }.commit()
            val before = System.currentTimeMillis()
            openHome().use {
                val end = offerPrefs().getLong("limited_offer_end_time", 0L)
                assertTrue("$stored -> $end", end >= before + 86_400_000L && end <= System.currentTimeMillis() + 86_400_000L)
            }
        }

        val kept = System.currentTimeMillis() + 3_600_000L
        offerPrefs().edit().putLong("limited_offer_end_time", kept).commit()
        openHome().use {
            assertEquals(kept, offerPrefs().getLong("limited_offer_end_time", 0L))
        }
    }
}
