package unnamed

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the create-folder sheet (bottom_sheet_create_folder): the root fills both the root and
 * the container slot, as PrivateFolderActionHandler builds it.
 */
class BottomSheetCreateFolderBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cancelButton: TextView,
    @JvmField val confirmButton: TextView,
    @JvmField val editText: EditText,
    @JvmField val container: ConstraintLayout,
    @JvmField val title: TextView
)
