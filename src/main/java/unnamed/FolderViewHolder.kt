/*
 * Binds the click of each options row once, when the holder is created, rather than on every bind,
 * handing ClickDispatcher2 this holder and the adapter.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Holder of one options row; a tap goes through ClickDispatcher2 case 6 to the sheet's listener. */
class FolderViewHolder(adapter: RecordingOptionsAdapter, @JvmField val binding: OptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher2(6, this, adapter))
    }
}
