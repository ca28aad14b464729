package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a row of the trash list (TrashListAdapter); ClickDispatcher2 case 12 reads its position. */
class RecordingsViewHolder(view: View) : RecyclerView.ViewHolder(view)
