/*
 * Keeps the tabbed home's header in step with the pager: each page change closes an open search
 * and shows or hides the list tools.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.databinding.ActivityMainBinding

/**
 * The tabbed home's page changes: an open search closes, and the list tools (select, sort, list
 * style) show on the recordings and playlists pages (1 and 2), not on the recorder.
 */
class MainPageChangeCallback(val activity: MainActivityC, val binding: ActivityMainBinding) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (binding.llSearch.visibility == android.view.View.VISIBLE) activity.hideSearchBar()
        // Visibility is set on every change, so tools hidden on page 0 come back when the user
        // returns to page 1 or 2.
        val tools = position == 1 || position == 2
        MediaUtils.setViewVisible(binding.ivOnSelection, tools)
        MediaUtils.setViewVisible(binding.ivSorting, tools)
        MediaUtils.setViewVisible(binding.ivPlaylistViewStyle, tools)
    }
}
