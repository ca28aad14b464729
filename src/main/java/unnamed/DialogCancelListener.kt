/*
 * When the cancel view is tapped, this closes the given dialog through
 * AppUtils.dismissDialogIfShowing, which is also handed the activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/** The cancel button of a dialog (the bookmark rename dialog): closes it, nothing else. */
class DialogCancelListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogIfShowing(activity, dialog)
    }
}
