/*
 * Handles taps on the four free quality rows. Each kind writes a fixed pair of quality and rate
 * labels into the shared holders, with no purchase check, and the sheet's ticks are redrawn.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The free rows of the sound-quality sheet: Medium (0), Medium AM (1), Default/call (2) and Low
 * (3). Each stores its quality and sample-rate label and marks its row.
 */
class SoundQualityClickListener2(
    private val soundQuality: DataHolder,
    private val qualityRate: DataHolder,
    private val binding: SoundQualitySheetBinding,
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 3 and any unlisted kind fall through to Low.
        when (kind) {
            0 -> {
                soundQuality.value = "Medium"
                qualityRate.value = "32 kHz (FM Radio)"
            }
            1 -> {
                soundQuality.value = "Medium AM"
                qualityRate.value = "22 kHz (AM Radio)"
            }
            2 -> {
                // The call row stores the label Default, not Default/call.
                soundQuality.value = "Default"
                qualityRate.value = "16 kHz (Default)"
            }
            else -> {
                soundQuality.value = "Low"
                qualityRate.value = "08 kHz (Lowest)"
            }
        }
        // Both drawables are fetched on every tap and passed with the chosen label, so the marked
        // row always follows what the holder now holds.
        AppUtils.updateQualityViews(
            binding, activity, soundQuality.value as String,
            ContextCompat.getDrawable(activity, AppUtils.tickIconRes),
            ContextCompat.getDrawable(activity, AppUtils.uncheckIconRes)
        )
    }
}
