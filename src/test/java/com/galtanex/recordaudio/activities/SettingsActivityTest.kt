/*
 * Checks the SettingsActivity reached from the text-to-voice screen. That screen must launch it by
 * class, and the intent must resolve, so it is declared. A mic preset choice must be stored and
 * shown, and the premium row must do nothing when there is no billing store. idle runs posted work
 * on the main looper, and pickInLatestDialog taps a radio option and then select in the newest
 * dialog.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceStore

/** The other version's settings screen (opened by TextToVoiceActivity): a stored setting, the premium row. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * True when PreferenceStore reports no purchase.
     */
    private fun unpaid() = !PreferenceStore(RuntimeEnvironment.getApplication()).isPurchased()

    /**
     * Takes the most recently shown dialog, so the tap that opens it must already have run.
     */
    private fun pickInLatestDialog(buttonId: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(buttonId).performClick()
        dialog.findViewById<View>(R.id.select_button).performClick()
        idle()
    }

    @Test
    fun textToVoiceSettingsOpensAndAMicPresetIsStoredForTheRecorder() {
        // The text-to-voice screen's settings button opens this screen by its class name.
        Robolectric.buildActivity(com.galtanex.recordaudio.ttv.TextToVoiceActivity::class.java).setup().use { ttv ->
            idle()
            ttv.get().findViewById<View>(R.id.settingsButton).performClick()
            val started = shadowOf(ttv.get()).nextStartedActivity
            assertEquals(SettingsActivity::class.java.name, started.component?.className)
            // A non-null resolveActivity shows the target is declared for the package, not only
            // named in the intent.
            assertNotNull(ttv.get().packageManager.resolveActivity(started, 0))
        }
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            // Voice Notes is the label shown before any preset is chosen.
            assertEquals("Voice Notes", activity.micPresetsSelectionTextView!!.text.toString())
            activity.findViewById<View>(R.id.mic_presets_click_linear_layout).performClick()
            pickInLatestDialog(R.id.meetings_and_lectures_radio_button)
            // The recording service reads "Mic Presets" for its audio source.
            assertEquals("Meetings & Lectures", PreferenceStore(activity).getString("Mic Presets", ""))
            assertEquals("Meetings & Lectures", activity.micPresetsSelectionTextView!!.text.toString())
        }
    }

    @Test
    fun settingsPremiumRowWaitsForTheStoresProduct() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            // Not premium: the row is shown; with no store no product loads, so a tap opens nothing.
            assertEquals(View.VISIBLE, activity.activitySettingsBinding.premiumLinearLayout.visibility)
            activity.findViewById<View>(R.id.upgrade_premium_click_linear_layout).performClick()
            idle()
            // No intent was recorded, and the purchase flag stays unset after the tap.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            assertTrue(unpaid())
        }
    }
}
