/*
 * Wraps an ad row binding for the language list. bind sets the loading spinner, its text and the
 * ad frame to GONE on every call, so a recycled row comes back hidden as well.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An ad row of the language list. No ad network is linked into this build (see AdsLoader), so
 * binding takes the no-fill path: the row's frame and loading strip stay hidden.
 */
class AdViewHolder(val adapter: LanguageSelectorAdapter, val binding: AdRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.loadingBinding.pbLoading.visibility = View.GONE
        binding.loadingBinding.tvaa.visibility = View.GONE
        binding.adFrame.visibility = View.GONE
    }
}
