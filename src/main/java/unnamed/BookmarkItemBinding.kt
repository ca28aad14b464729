package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of one bookmark row (bookmark_item_list). */
class BookmarkItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ivBookmarkOptions: ImageView,
    @JvmField val tvBookmarkName: TextView,
    @JvmField val tvBookmarkTime: TextView
)
