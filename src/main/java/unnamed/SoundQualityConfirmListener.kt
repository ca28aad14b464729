/*
 * Confirms the sound-quality sheet. It closes the sheet, then persists the first-start flag, then
 * reports the picked labels, so the caller runs once the sheet is already closing.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * OK of the sound-quality sheet: closes it, marks the first start's sheet as gone through
 * ("firstStart", which the recorder tab reads before showing it) and hands (true, quality, rate)
 * to the caller, which stores "Sound Quality" and "Quality Rate".
 */
class SoundQualityConfirmListener(
    private val preferenceHelper: PreferenceStore,
    private val activity: Activity,
    private val dialog: BottomSheetDialog,
    private val onItemClick: FunctionThreeArgs,
    private val soundQuality: DataHolder,
    private val qualityRate: DataHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogSafely(dialog, activity)
        // apply writes to disk in the background, while the in-memory preferences see false at
        // once.
        preferenceHelper.editor.putBoolean("firstStart", false).apply()
        // The holders' current values go out even if no row was tapped, so the caller gets
        // whatever they held when the sheet opened.
        onItemClick(true, soundQuality.value, qualityRate.value)
    }
}
