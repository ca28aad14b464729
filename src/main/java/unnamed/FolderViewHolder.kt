package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a row of RecordingOptionsAdapter; ClickDispatcher2 case 6 reads its position. */
class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view)
