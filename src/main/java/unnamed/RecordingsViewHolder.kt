package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the trash list (TrashItemsAdapter): its views; ClickDispatcher2 case 12 reads its
 * position when the row is tapped.
 */
class RecordingsViewHolder(val binding: RecordingItemBinding) : RecyclerView.ViewHolder(binding.root)
