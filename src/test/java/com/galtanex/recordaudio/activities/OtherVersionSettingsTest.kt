/*
 * Opens TuningActivity and ThemeSelectionActivity, makes a pick through each screen's control, and
 * checks what was stored. The quality-rate row opens a dialog, which pickInLatestDialog drives.
 * The colour grid is laid out by hand so a cell can be tapped. The stored values are read back
 * through FileUtils and PreferenceStore.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.FileUtils
import unnamed.PreferenceStore

/** The other version's tuning and colour-scheme screens: each stores what its control picks. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionSettingsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks the radio button in the dialog the row opened, then taps the dialog's Select. */
    private fun pickInLatestDialog(buttonId: Int) {
        // Uses the most recently shown dialog, so it must be called right after the tap that opens
        // it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(buttonId).performClick()
        dialog.findViewById<View>(R.id.select_button).performClick()
        idle()
    }

    @Test
    fun tuningStoresTheQualityRateTheRecorderRecordsAt() {
        Robolectric.buildActivity(TuningActivity::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            // With nothing stored, the row is expected to show 44 kHz (CD).
            assertEquals("44 kHz (CD)", activity.qualityRateSelectionTextView.text.toString())
            activity.findViewById<View>(R.id.quality_rate_click_linear_layout).performClick()
            pickInLatestDialog(R.id.default_radio_button)
            assertEquals("16 kHz (Default)", activity.qualityRateSelectionTextView.text.toString())
            // Choosing the default radio button should make FileUtils.getSampleRate return 16000
            // Hz, the rate the row now shows as 16 kHz.
            assertEquals(16000, FileUtils.getSampleRate(PreferenceStore(activity)))
        }
    }

    @Test
    fun themeSelectionStoresThePickedColourScheme() {
        Robolectric.buildActivity(ThemeSelectionActivity::class.java).setup().use { controller ->
            idle()
            val activity = controller.get()
            val grid = activity.findViewById<RecyclerView>(R.id.color_recycler)
            // measure(0, 0) passes UNSPECIFIED specs, then layout gives the grid 1080 by 1920 px.
            // This is needed so the view holder at position 3 exists before it is tapped.
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
            idle()
            // The picked grid position, 3, is both stored under "Colors" and held as the adapter's
            // selectedPosition.
            assertEquals(3, PreferenceStore(activity).getInt(0, "Colors"))
            assertEquals(3, activity.colorAdapter.selectedPosition)
        }
    }
}
