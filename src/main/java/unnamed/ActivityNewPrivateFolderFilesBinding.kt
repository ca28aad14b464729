package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of activity_new_private_folder_files: the top ad slot, the back arrow, the bottom
 * selection bar with its trash button, the select button, the empty-list notice, the loading
 * spinner and the options and playlists lists.
 */
class ActivityNewPrivateFolderFilesBinding(
    val root: ConstraintLayout,
    val adFrame: LinearLayout,
    val backArrow: ImageView,
    val bottomActionBar: ConstraintLayout,
    val trashButton: ImageView,
    val selectButton: ImageView,
    val noFoundLayout: LinearLayout,
    val loadingView: ProgressBar,
    val optionsList: RecyclerView,
    val playlistsList: RecyclerView
) {
    /** The header's close-selection button, shown instead of the select button while selecting. */
    val selectionToolbar: ImageView get() = root.findViewById(com.galtanex.recordaudio.R.id.ivPvtCloseSelection)

    /** The files list (playlistsList), under the name the list wiring reads it by. */
    val recyclerView: RecyclerView get() = playlistsList
}
