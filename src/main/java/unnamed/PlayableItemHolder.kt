package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of RecordingsAdapter2's first list variant (viewType 0). Its dots open the
 * row's options sheet (RecordingsAdapter2.showRowOptions). A tap on the row opens the player on it
 * (RecordingActionListener kind 1: VTTPlayingActivity on the voice-to-text list, NewPlayingActivity
 * otherwise).
 */
class PlayableItemHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.openPlayer(RecordingActionListener(adapter, position, this, 1))
            }
        }
        binding.ivDotsList.setOnClickListener { adapter.showRowOptions(bindingAdapterPosition) }
    }
}
