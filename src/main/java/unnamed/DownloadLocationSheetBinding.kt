package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * View binding of bottom_sheet_downloading_location: the No/Yes buttons, the text that shows the
 * chosen folder's name and the icon that opens the folder picker. The last argument is the
 * decompiler's default-mask and is unused.
 */
class DownloadLocationSheetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnNo: TextView,
    @JvmField val btnYes: TextView,
    @JvmField val edtRecordingName: TextView,
    @JvmField val ivRenameRecording: ImageView,
    mask: Int
) {
    /** The folder-name text, under the name the picker result reads it by. */
    @JvmField
    val locationText: TextView = edtRecordingName
}
