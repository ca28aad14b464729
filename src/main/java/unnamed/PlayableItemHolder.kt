package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Row holder of RecordingsAdapter2's first list variant (viewType 0). */
class PlayableItemHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root)
