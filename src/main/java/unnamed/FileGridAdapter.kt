package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: the private-folder grid adapter, with only the members ClickDispatcher2 cases 9 and
 * 10 read: the screen hosting it and its rows.
 */
abstract class FileGridAdapter(val host: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val originalArrayList = ArrayList<Any?>()
}
