/*
 * Holds the views of one recording row for its adapter to fill in.
 */
package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one recording row of RecordingListAdapter (player_playlist_list_view_style_b). */
class ListItemViews {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException;
     * the text views may stay null.
     */
    lateinit var layout: ConstraintLayout
    var dateText: TextView? = null
    var durationText: TextView? = null
    var nameText: TextView? = null
    var sizeText: TextView? = null
}
