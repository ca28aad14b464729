package unnamed

import android.content.Intent
import android.view.View
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity

/**
 * The tabbed home's plain buttons, picked by kind: 0 the search bar's cancel (clears, then closes),
 * 1 sorting (the next sort order, told to the lists), 2 recordings page, 3 files (the device's
 * audio files to import), 4 playlists page.
 */
class MainClickListener(val activity: MainActivityC, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.handleSearchBackOrClear()
            1 -> {
                MediaUtils.sortOrder = (MediaUtils.sortOrder + 1) % 4
                MediaUtils.sortLiveData.postValue(true)
            }
            2 -> activity.binding.viewPager.currentItem = 1
            3 -> activity.startActivity(Intent(activity, ShowImportedRecordingsActivity::class.java))
            4 -> activity.binding.viewPager.currentItem = 2
        }
    }
}
