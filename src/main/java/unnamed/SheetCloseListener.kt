/*
 * Routes a sheet's cancel click to AppUtils.dismissDialogIfShowing, with the activity first, the
 * reverse argument order of dismissDialogSafely.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The cancel button of a sheet (create folder, settings sheets): closes it while the activity is
 * alive. kind only tells the sheets apart.
 */
class SheetCloseListener(private val activity: Activity, private val dialog: Dialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogIfShowing(activity, dialog)
    }
}
