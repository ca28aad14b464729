/*
 * Opens PremiumActivity, PremiumActivityB and NewPremiumActivity under Robolectric, where Play
 * Billing has no store to reach. Each test taps that screen's buy or continue control. It then
 * checks with PreferenceStore.isPurchased that the user is still marked unpaid, and that close,
 * skip or continue finishes the screen.
 */
package com.galtanex.recordaudio.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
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
import unnamed.PreferenceStore

/** The other version's premium screens over Play Billing with no store: a plan is shown and the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionPremiumTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the purchase flag through a fresh PreferenceStore on the application, so it sees what
     * any of the screens stored, not an activity's copy.
     */
    private fun unpaid() = !PreferenceStore(RuntimeEnvironment.getApplication()).isPurchased()

    @Test
    fun settingsPremiumScreenShowsThePriceAndContinueReturnsToTheStoreSheet() {
        // The price is passed to PremiumActivity as a ready-made string in the "price" extra and
        // is expected to appear in tvPrice as given.
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("price", "$4.99")
        Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals("$4.99", activity.activityPremiumBinding.tvPrice.text.toString())
            // Continue finishes with RESULT_OK; buying stays up to whichever screen receives the
            // result, so the flag is still unpaid.
            activity.activityPremiumBinding.continueButton.performClick()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(unpaid())
        }
    }

    @Test
    fun premiumBShowsThePlanAndATapBuysNothingWithoutAStore() {
        Robolectric.buildActivity(PremiumActivityB::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_title).visibility)
            // With no store, the purchase tap neither finishes the screen nor sets the purchased
            // flag.
            activity.binding.btnPurchase.performClick()
            idle()
            assertFalse(activity.isFinishing)
            assertTrue(unpaid())
            activity.binding.tvClose.performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun newPremiumPurchaseAndRestoreLeaveTheUserUnpaidAndSkipCloses() {
        Robolectric.buildActivity(NewPremiumActivity::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            // Both purchase and restore are tapped before a single idle. Neither one may close the
            // screen or mark the user paid.
            activity.bindingB.purchaseButton.performClick()
            activity.bindingB.restoreView.performClick()
            idle()
            assertFalse(activity.isFinishing)
            assertTrue(unpaid())
            activity.bindingB.skipText.performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
