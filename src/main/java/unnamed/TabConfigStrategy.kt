/*
 * Titles the home pager's tabs by position; kind is not read, and any position beyond 1 gets the
 * Playlists title, e.g. position 2 or 5.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The tabbed home's tab titles (kind 0): Recorder, Recordings, Playlists. */
class TabConfigStrategy(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> R.string.home_tab_recorder
                1 -> R.string.home_tab_recordings
                else -> R.string.home_tab_playlists
            }
        )
    }
}
