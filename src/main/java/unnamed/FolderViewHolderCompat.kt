package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a private-folder row of FileGridAdapter; ClickDispatcher2 case 10 reads its position. */
class FolderViewHolderCompat(view: View) : RecyclerView.ViewHolder(view)
