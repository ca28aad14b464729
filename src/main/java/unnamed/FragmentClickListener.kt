package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Confirm (0) and close (1) of the info sheet opened from a fragment; as InfoClickListener. */
class FragmentClickListener(
    private val activity: FragmentActivity,
    private val dialog: BottomSheetDialog,
    private val onItemClick: (String) -> Unit,
    private val binding: ContentViews,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogIfShowing(activity, dialog)
        if (kind == 0) {
            onItemClick(binding.confirmButton.text.toString())
        }
    }
}
