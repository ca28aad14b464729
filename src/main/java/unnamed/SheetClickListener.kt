/*
 * Wires a sheet button to AppUtils.dismissDialogSafely, passing both the sheet and its activity so
 * the helper can check the activity before closing.
 */
package unnamed

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View

/**
 * A sheet's dismissing button (kind 4: the No button of the trim screen's save sheet): the sheet
 * closes, unless its activity is finishing or gone.
 */
class SheetClickListener(val activity: Activity, val dialog: BottomSheetDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogSafely(dialog, activity)
    }
}
