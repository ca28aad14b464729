package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Cancel (0) and cross (1) of the permission dialog, OK (2) of the voice-is-recording dialog: each
 * closes the dialog while the activity is alive.
 */
class PermissionClickListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogIfShowing(activity, dialog)
    }
}
