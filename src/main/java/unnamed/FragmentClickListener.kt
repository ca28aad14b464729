package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Confirm (0) and close (1) of the info sheet opened from a fragment; as InfoClickListener. */
class FragmentClickListener(activity: FragmentActivity, dialog: BottomSheetDialog, onItemClick: (String) -> Unit, binding: ContentViews, kind: Int) :
    InfoClickListener(activity, dialog, onItemClick, binding, kind)
