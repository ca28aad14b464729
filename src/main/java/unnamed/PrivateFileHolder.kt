/*
 * Wires the row's two click targets once, when the holder is built. Each tap reads the row's
 * current adapter position and the adapter's filterAbleList, not an item captured at bind time.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the private-files variant of RecordingsAdapter2. Its play icon toggles the row's
 * inline player (ClickActionListener kind 5); in selection mode a tap on the row marks or unmarks it,
 * otherwise it opens the player on it (CallbackDispatcher's private-row branch, the last one).
 */
class PrivateFileHolder(
    @JvmField val adapter: RecordingsAdapter2,
    @JvmField val binding: RecordingItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivPlaySpeaking.setOnClickListener(ClickActionListener(this, adapter, binding, 5))
        binding.root.setOnClickListener {
            // adapterPosition is -1 once the holder has no row, and getOrNull then gives null, so
            // such a tap does nothing.
            val item = adapter.filterAbleList.getOrNull(adapterPosition)
            if (item != null && item.isSelected) {
                item.isMarked = !item.isMarked
                adapter.notifyItemChanged(adapterPosition)
                // The count is taken over the whole list after the toggle: with three rows marked,
                // unmarking one reports 2.
                adapter.myRecordingsListeners.onSelectionCountChanged(adapter.filterAbleList.count { it.isMarked })
            } else if (item != null) {
                adapter.openPlayer(CallbackDispatcher(-1, adapter, this))
            }
        }
    }
}
