package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The cancel button of the sound-quality sheet: closes it without saving. */
class SettingsClickListener(
    private val activity: Activity,
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogSafely(dialog, activity)
    }
}
