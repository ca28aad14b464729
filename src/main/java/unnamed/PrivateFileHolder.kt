package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the private-files variant of RecordingsAdapter2. Its play icon toggles the row's
 * inline player (ClickActionListener kind 5); a tap on the row opens the player on it
 * (CallbackDispatcher's private-row branch, the last one).
 */
class PrivateFileHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivPlaySpeaking.setOnClickListener(ClickActionListener(this, adapter, binding, 5))
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adapter.openPlayer(CallbackDispatcher(-1, adapter, this))
            }
        }
    }
}
