package unnamed

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The app's list adapters: androidx ListAdapter over mixed row holders. */
typealias ListAdapterBase<T> = ListAdapter<T, RecyclerView.ViewHolder>
