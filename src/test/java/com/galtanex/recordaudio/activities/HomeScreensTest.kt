/*
 * Checks two screens that end on the home screen. The feature picker refuses to continue until a
 * feature is picked and keeps the last pick. The weekly paywall, with no store products, leaves
 * the purchased flag false, and its cross opens home. use closes each controller when its block
 * ends.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceStore

/** The feature picker and the weekly paywall, which both lead to the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    @Test
    fun featurePickerGoesHomeOnlyOnceAFeatureIsChosen() {
        Robolectric.buildActivity(FeatureActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()

            activity.binding.btnSelectFeature.performClick()
            // With no feature selected, the button starts nothing and the screen stays open.
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)

            activity.binding.layoutVoiceChanger.performClick()
            assertEquals("voice_changer", activity.selectedFeature)
            activity.binding.layoutVoiceText.performClick()
            // A second tap replaces the first choice rather than adding to it.
            assertEquals("voice_to_text", activity.selectedFeature)

            activity.binding.btnSelectFeature.performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainScreenActivity::class.java.name, next.component?.className)
            // The default true means this passes only when fromNotification is present and false.
            assertFalse(next.getBooleanExtra("fromNotification", true))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun paywallWithoutAStoreLeavesTheUserUnpaidAndTheCrossGoesHome() {
        Robolectric.buildActivity(NewSubscriptionActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()

            // No product was loaded from a store, so subscribing buys nothing.
            activity.binding.subscribeButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // KEY_PURCHASED is read directly from the preferences, where false is both the default
            // and the expected value.
            assertFalse(PreferenceStore(activity).preferences.getBoolean(PreferenceStore.KEY_PURCHASED, false))
            assertFalse(activity.isFinishing)

            activity.binding.ivSubsCross.performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainScreenActivity::class.java.name, next.component?.className)
            // As above, the default true requires MainFromSplash to be present and false for a
            // paywall not reached from the splash.
            assertFalse(next.getBooleanExtra("MainFromSplash", true))
            assertTrue(activity.isFinishing)
        }
    }
}
