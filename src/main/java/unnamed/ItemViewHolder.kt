package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in: a tab of the home screen's tab strip (MainTabsAdapter); ClickDispatcher2 case 5 reads its position. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
