package unnamed

import androidx.recyclerview.widget.RecyclerView

/** One bookmark row of a BookmarkAdapter; a tap on the row goes to the adapter's listener. */
class BookmarkViewHolder(
    val adapter: BookmarkAdapter,
    val binding: BookmarkItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener?.onBookmarkClick(position, adapter.originalArrayList[position])
            }
        }
    }
}
