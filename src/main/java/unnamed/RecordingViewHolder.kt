package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a row of the recordings list (RecordingsAdapter); ClickDispatcher2 case 0 reads its position. */
class RecordingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The row's views, once the list has bound them; PlaybackRunnable case 15 moves its seek bar. */
    var binding: RecordingItemBinding? = null
}
