/*
 * Supplies the home screen's four pages as new fragments.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home screen's pager: its four pages in the tab strip's order (recorder, voice changer,
 * voice to text, my recordings). The home screen selects pages by these indexes.
 */
class ActivityContextAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    /**
     * Each call makes a fresh fragment. Any position past 2, not only 3, gives the recordings
     * page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecorderFragment()
        1 -> VoiceChangerFragment()
        2 -> VoiceToTextFragment()
        else -> MyRecordingsFragment()
    }
}
