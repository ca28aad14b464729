package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a row of the player's playlist (RecordingListAdapter); ClickDispatcher2 case 8 reads its position. */
class PlayingViewHolder(view: View) : RecyclerView.ViewHolder(view)
