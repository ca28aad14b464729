package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a file row of FileGridAdapter; ClickDispatcher2 case 9 reads its position. */
class FolderItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
