/*
 * Supplies the home pager's three fragments and picks the middle one by the type of activity that
 * hosts it.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galtanex.recordaudio.activities.MainActivityC

/**
 * The drawer home's three pages: the recorder, voice to text, and the recordings (My recordings).
 * The tabbed home (MainActivityC) shows its recordings, the recording folders' files, as page 1.
 */
class MainPagerAdapter(val host: FragmentActivity, val context: Context) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecorderFragment()
        // The choice is made on each call from the host's type: a MainActivityC gets FilesFragment
        // and any other host gets VoiceToTextFragment.
        1 -> if (host is MainActivityC) FilesFragment() else VoiceToTextFragment()
        else -> MyRecordingsFragment()
    }
}
