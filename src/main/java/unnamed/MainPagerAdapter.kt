package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The drawer home's three pages: the recorder, voice to text, and the recordings (My recordings). */
class MainPagerAdapter(activity: FragmentActivity, val context: Context) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecorderFragment()
        1 -> VoiceToTextFragment()
        else -> MyRecordingsFragment()
    }
}
