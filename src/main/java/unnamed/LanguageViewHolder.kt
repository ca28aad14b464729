/*
 * Binds one language row and wires its tap when the holder is created.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A language row; a tap picks its language (ClickDispatcher2 case 4). */
class LanguageViewHolder(val adapter: LanguageSelectorAdapter, val binding: ActivityViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // The listener is set once per holder, in init, so the same listener serves every item the
        // holder is later bound to.
        binding.root.setOnClickListener(ClickDispatcher2(4, this, adapter))
    }
}
