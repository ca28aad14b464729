/*
 * One listener serves both buttons of the pro-features dialog; the kind picks the logged event
 * name and the Boolean handed on.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * "Unlock for free" (kind 0) and "Go premium" (kind 1) of the pro-features dialog: the choice is
 * logged, the dialog closes and the caller hears true for the rewarded ad, false for the purchase.
 */
class ProClickListener(
    private val analyticsHolder: AnalyticsLogger,
    private val activity: Activity,
    private val dialog: Dialog,
    private val onItemClick: (Any) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        analyticsHolder.logEvent(if (kind == 0) "pro_dialog_unlock_free" else "pro_dialog_purchase")
        // The dialog is dismissed before the callback runs, so whatever the callback opens does
        // not appear under it. Any kind other than 0 counts as the purchase.
        AppUtils.dismissDialogIfShowing(activity, dialog)
        // The callers' callbacks take a Boolean: true to unlock through the rewarded ad, false to buy.
        onItemClick(kind == 0)
    }
}
