/*
 * Answers a yes-or-no sheet. Both buttons close it, and only kind 1 reports a confirmation.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * No (kind 0) and Yes (kind 1) of the delete-confirmation sheet: the sheet is dismissed, then the
 * answer goes to the caller as (confirmed, "").
 */
class ConfirmClickListener(
    private val dialog: BottomSheetDialog,
    private val onItemClick: (Any, Any) -> Unit,
    private val binding: ContentViews,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet is dismissed first, so it is gone whatever the callback does next, even if the
        // callback throws.
        dialog.dismiss()
        onItemClick(kind == 1, "")
    }
}
