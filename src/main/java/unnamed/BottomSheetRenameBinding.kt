package unnamed

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of a name sheet (save voice-to-text, new folder, rename): the name field, its icon and the
 * yes / no buttons. The parameters follow the order SettingsDialogHandler passes them in.
 */
class BottomSheetRenameBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnNo: TextView,
    @JvmField val btnYes: TextView,
    @JvmField val editText: EditText,
    @JvmField val ivRenameRecording: ImageView,
    @JvmField val rootLayout: LinearLayout
)
