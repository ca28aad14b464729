/*
 * Checks how the splash screen routes from stored preferences. With nothing saved, it must open
 * the language screen with a FromSplash extra. With a language chosen and onboarding recorded as
 * pending, it must open onboarding with OnBoardingFromSplash set. Each test runs the main looper,
 * then reads the started intent and checks that the splash is finishing.
 */
package com.galtanex.recordaudio.activities

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstRunHandsOnToTheLanguageScreen() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the work the splash posted to the main looper before the started intent is read;
        // without it nextStartedActivity may still be null.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.galtanex.recordaudio.activities.NewLanguageActivity", next.component!!.className)
        assertEquals("fromSplash", next.getStringExtra("FromSplash"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageChosenAndOnboardingPendingOpensOnboarding() {
        // The values are written with commit, not apply, so they are stored synchronously before
        // the activity is built. The keys come from PreferenceStore, but the pending state is
        // given as a literal string.
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).edit()
            .putBoolean(PreferenceStore.KEY_LANGUAGE_SELECTED, true)
            .putString(PreferenceStore.KEY_PENDING_STATE, "BP_ONBOARDING_PENDING")
            .commit()

        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.galtanex.recordaudio.activities.OnBoardingActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("OnBoardingFromSplash", false))
        assertTrue(activity.isFinishing)
    }
}
