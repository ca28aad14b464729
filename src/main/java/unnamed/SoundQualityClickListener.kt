/*
 * Handles a tap on a paid quality row. It checks the purchased flag, then writes the row's quality
 * and rate labels into the sheet's shared holders and redraws the ticks.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * The Premium (kind 0) and High (kind 1) rows of the sound-quality sheet. They are for purchased
 * users: otherwise the choice is left as it was and a toast says so.
 */
class SoundQualityClickListener(
    private val preferenceHelper: PreferenceStore,
    private val soundQuality: DataHolder,
    private val qualityRate: DataHolder,
    private val binding: SoundQualitySheetBinding,
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing purchase key counts as not purchased.
        if (!preferenceHelper.preferences.getBoolean(PreferenceStore.KEY_PURCHASED, false)) {
            Toast.makeText(activity, "Purchase First", Toast.LENGTH_SHORT).show()
            return
        }
        // Any kind other than 0 selects High.
        if (kind == 0) {
            soundQuality.value = "Premium"
            qualityRate.value = "48 kHz (Highest)"
        } else {
            soundQuality.value = "High"
            qualityRate.value = "44 kHz (CD)"
        }
        // The views are redrawn from the label just stored in soundQuality, so the tick follows
        // it; these same holders are what the sheet's OK button hands on.
        AppUtils.updateQualityViews(
            binding, activity, soundQuality.value as String,
            ContextCompat.getDrawable(activity, AppUtils.tickIconRes),
            ContextCompat.getDrawable(activity, AppUtils.uncheckIconRes)
        )
    }
}
