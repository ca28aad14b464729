/*
 * Holds the views of a name-entry sheet and builds them from the speech-save layout. inflate
 * creates the layout unattached, looks up each child by id and returns the holder;
 * edtRecordingName is only another name for editText.
 */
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
) {
    /** The name field, under the name the trim save sheet reads it by. */
    val edtRecordingName: EditText get() = editText

    companion object {
        /** Inflates bottom_sheet_speach_save, the name sheet of a save (trimmed audio). */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): BottomSheetRenameBinding {
            // Inflated with no parent and not attached, so the caller decides where the root goes;
            // a layout whose root is not a LinearLayout fails this cast.
            val root = inflater.inflate(com.galtanex.recordaudio.R.layout.bottom_sheet_speach_save, null, false) as LinearLayout
            // The inflated root fills both root and rootLayout. An id missing from the layout
            // makes this construction throw, rather than failing later when the view is used.
            return BottomSheetRenameBinding(
                root,
                root.findViewById(com.galtanex.recordaudio.R.id.btnNo),
                root.findViewById(com.galtanex.recordaudio.R.id.btnYes),
                root.findViewById(com.galtanex.recordaudio.R.id.edtRecordingName),
                root.findViewById(com.galtanex.recordaudio.R.id.ivRenameRecording),
                root
            )
        }
    }
}
