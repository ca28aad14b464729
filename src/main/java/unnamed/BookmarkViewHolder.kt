/*
 * Sets the click handling once per row holder. Each click reads the holder's current adapter
 * position, so the listeners stay right after rows move, and looks the bookmark up in the
 * adapter's originalArrayList at that position.
 */
package unnamed

import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * One bookmark row of a BookmarkAdapter; a tap on the row goes to the adapter's listener, and the
 * row's options icon opens its rename / delete menu (BookmarkMenuAction acts on the chosen id).
 */
class BookmarkViewHolder(
    val adapter: BookmarkAdapter,
    val binding: BookmarkItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            // NO_POSITION means the row is no longer bound to an adapter item, for example while
            // it is being removed; the tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener?.onBookmarkClick(position, adapter.originalArrayList[position])
            }
        }
        binding.ivBookmarkOptions.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val menu = PopupMenu(adapter.activity, binding.ivBookmarkOptions)
                menu.inflate(R.menu.bookmark_options)
                val action = BookmarkMenuAction(adapter, adapter.originalArrayList[position], position, 0)
                // Returning true marks the menu click as handled.
                menu.setOnMenuItemClickListener { action.invoke(it.itemId); true }
                menu.show()
            }
        }
    }
}
