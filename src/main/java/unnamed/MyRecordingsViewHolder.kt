/*
 * Wires a saved-recording row's three click targets once, when the holder is created, so rebinding
 * the holder to another recording reuses the same listeners.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of RecordingsAdapter2's second list variant (viewType 1, My recordings' saved
 * recordings). A tap on the row opens the player on it (ClickListener2's first form), its
 * favourite mark stars or unstars it (RecordingClickListener2 mode 0), its dots open its options.
 */
class MyRecordingsViewHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickListener2(this, adapter))
        binding.favIcon.setOnClickListener(RecordingClickListener2(this, adapter, binding, 0))
        // bindingAdapterPosition is read at tap time, so the options follow the row's current
        // position rather than its position at creation.
        binding.ivDotsList.setOnClickListener { adapter.showRowOptions(bindingAdapterPosition) }
    }
}
