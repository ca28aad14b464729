package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the recorder's first-save tutorial (layout_target_recorder): the close and next buttons,
 * the three spotlights over the add-bookmark, save and discard buttons, and the message with its
 * description.
 */
class SaveDialogViews(
    val root: ConstraintLayout,
    val btnClose: AppCompatButton,
    val ivSpotAddBookmarks: ImageView,
    val ivSpotHomeDiscard: ImageView,
    val ivSpotHomeSave: ImageView,
    val targetNext: AppCompatButton,
    val tvDesc: TextView,
    val tvMessage: TextView
)
