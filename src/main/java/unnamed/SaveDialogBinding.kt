/*
 * Inflates the save-recording sheet and gathers its views into one holder, so callers reach each
 * view by field instead of looking it up. inflate is the only builder shown, and the root it
 * returns is what a dialog shows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.galtanex.recordaudio.R

/**
 * The binding of the save-recording sheet (bottom_sheet_save_recording): the name field (also read
 * as nameEditText by the save listener), its edit icon, the playlist spinner and the two buttons.
 */
class SaveDialogBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val editTextLayout: LinearLayout,
    @JvmField val fileNameEditText: EditText,
    @JvmField val editNameIcon: ImageView,
    @JvmField val folderSpinner: Spinner,
    @JvmField val saveButton: TextView,
    @JvmField val cancelButton: TextView
) {
    /**
     * This is the same EditText instance as fileNameEditText, exposed under a second field name.
     */
    @JvmField
    val nameEditText: EditText = fileNameEditText

    val root: View get() = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SaveDialogBinding {
            // No parent is passed, so nothing is attached here. The layout's root must be a
            // LinearLayout or the cast throws, and every id below must exist in it.
            val root = inflater.inflate(R.layout.bottom_sheet_save_recording, null, false) as LinearLayout
            return SaveDialogBinding(
                root,
                root.findViewById(R.id.editTextLayout),
                root.findViewById(R.id.edtFileName),
                root.findViewById(R.id.ivEditName),
                root.findViewById(R.id.spinnerFolder),
                root.findViewById(R.id.tvConfirmSave),
                root.findViewById(R.id.tvCancelSave)
            )
        }
    }
}
