package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one playlist-name chip (list_item_add_playlist_names_b). */
class PlaylistNameBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cl: ConstraintLayout,
    @JvmField val tvName: TextView
)
