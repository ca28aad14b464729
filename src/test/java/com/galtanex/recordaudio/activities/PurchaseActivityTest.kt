/*
 * Drives the purchase screen with no billing store connected. The tests check plan selection, how
 * offer data turns into prices, badges and the button label, and where back and the privacy link
 * lead. launch builds the activity with setup and idles the main looper, so the startup work
 * posted to it has finished before any assertion; every test closes its controller with use.
 * Prices are fed straight into updatePlanPrices with hand-made ProductOffer values instead of
 * coming from a store. Connectivity is switched through the shadow ConnectivityManager to steer
 * what the privacy link does.
 */
package com.galtanex.recordaudio.activities

import android.graphics.Paint
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PlanType
import unnamed.PreferenceStore
import unnamed.ProductOffer

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    private fun launch() = Robolectric.buildActivity(PurchaseActivity::class.java).setup().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheYearlyPlanAndSwitchesPlansOnClick() {
        launch().use { controller ->
            val activity = controller.get()
            val b = activity.binding
            // The yearly plan is chosen on open: its tick shows, the monthly radio is unchecked,
            // and the button reads Continue.
            assertEquals(PlanType.YEARLY, activity.selectedPlan)
            assertEquals(View.VISIBLE, b.ivTick.visibility)
            assertFalse(b.radioBtnMonthly.isChecked)
            assertEquals("Continue", b.tvContinueBtn.text.toString())

            // Choosing monthly hides the yearly tick, and choosing weekly then unchecks monthly,
            // so only one plan is marked at a time.
            b.clMonthly.performClick()
            assertEquals(PlanType.MONTHLY, activity.selectedPlan)
            assertTrue(b.radioBtnMonthly.isChecked)
            assertEquals(View.GONE, b.ivTick.visibility)

            b.clWeekly.performClick()
            assertEquals(PlanType.WEEKLY, activity.selectedPlan)
            assertTrue(b.radioBtnWeekly.isChecked)
            assertFalse(b.radioBtnMonthly.isChecked)
        }
    }

    @Test
    fun withoutAStoreNothingIsBoughtAndTheUserStaysUnpaid() {
        launch().use { controller ->
            val activity = controller.get()
            // With no store, a continue tap must not close the screen or record a purchase, and
            // ads stay enabled.
            activity.binding.continueBtn.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            assertFalse(PreferenceStore(activity).preferences.getBoolean(PreferenceStore.KEY_PURCHASED, false))
            assertTrue(activity.appConfig.isAdsEnabled())
        }
    }

    @Test
    fun offerPricesShowTheDiscountAndTheTrial() {
        launch().use { controller ->
            val activity = controller.get()
            val b = activity.binding
            // Worked case: from a full price of $4.00 to $1.00, the badge shows 75% off, since (4
            // − 1) / 4 = 0.75. The full price is struck through, and the button names the 3-day
            // trial.
            val offer = ProductOffer(true, 3, true, "$1.00", 7, false, "", 0, "", "$4.00", "token")
            activity.updatePlanPrices(offer, PlanType.YEARLY)
            assertEquals("75%\n OFF", b.tvYearlyBadge.text.toString())
            assertEquals("$4.00", b.tvYearlyActualPrice.text.toString())
            assertTrue(b.tvYearlyActualPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            assertEquals("$1.00", b.tvYearlyDiscountedPrice.text.toString())
            assertEquals("Start 3 days free trial", b.tvContinueBtn.text.toString())

            // A weekly offer with no discount and no trial only fills the weekly price, here
            // $2.00.
            activity.updatePlanPrices(ProductOffer(false, 0, false, "", 0, false, "", 0, "", "$2.00", "t"), PlanType.WEEKLY)
            assertEquals("$2.00", b.tvWeeklyPrice.text.toString())
        }
    }

    @Test
    fun backLeavesTheScreen() {
        launch().use { controller ->
            val activity = controller.get()
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    /** After onboarding (PremiumFromSplash) back goes on, past the no-fill interstitial, to the home screen. */
    @Test
    fun backAfterOnboardingOpensTheHomeScreen() {
        // PremiumFromSplash marks the onboarding path, where back continues to the home screen
        // with MainFromSplash set instead of just closing.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PurchaseActivity::class.java)
            .putExtra("PremiumFromSplash", true)
        Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainScreenActivity::class.java.name, next.component!!.className)
            assertTrue(next.getBooleanExtra("MainFromSplash", false))
            assertTrue(activity.isFinishing)
        }
    }

    /** The privacy link goes through PurchaseClickHandler: a toast offline, the policy page online. */
    @Test
    fun privacyLinkOpensThePolicyPageOnlyWithAConnection() {
        launch().use { controller ->
            val activity = controller.get()
            val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
            // A capabilities object with no capabilities makes the active network look offline, so
            // the tap only shows the check-connection toast.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
            activity.binding.privacyPremium.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(com.galtanex.recordaudio.R.string.check_net_conn), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertEquals(null, shadowOf(activity).nextStartedActivity)

            // Adding NET_CAPABILITY_INTERNET to the active network's capabilities makes it look
            // online for the second tap.
            val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
            android.os.SystemClock.sleep(1500) // past the safe-click interval
            activity.binding.privacyPremium.performClick()
            // Online, the same link now records the policy screen as the next started activity.
            assertEquals(PrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
