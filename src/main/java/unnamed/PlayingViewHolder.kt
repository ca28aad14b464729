/*
 * Attaches one ClickDispatcher2 (case 8) to each row's layout when the holder is created, not at
 * every bind.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A recording row of RecordingListAdapter; a tap goes through ClickDispatcher2 case 8. */
class PlayingViewHolder(adapter: RecordingListAdapter, @JvmField val views: ListItemViews) :
    RecyclerView.ViewHolder(views.layout) {
    init {
        views.layout.setOnClickListener(ClickDispatcher2(8, this, adapter))
    }
}
