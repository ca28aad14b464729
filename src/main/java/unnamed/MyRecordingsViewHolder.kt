package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Row holder of RecordingsAdapter2's second list variant (viewType 1). */
class MyRecordingsViewHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root)
