package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the private-files variant of RecordingsAdapter2. Its play icon toggles the row's
 * inline player (ClickActionListener kind 5).
 */
class PrivateFileHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivPlaySpeaking.setOnClickListener(ClickActionListener(this, adapter, binding, 5))
    }
}
