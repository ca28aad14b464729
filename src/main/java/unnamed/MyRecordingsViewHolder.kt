package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of RecordingsAdapter2's second list variant (viewType 1). A tap on the row opens the
 * player on it (ClickListener2's first form).
 */
class MyRecordingsViewHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickListener2(this, adapter))
    }
}
