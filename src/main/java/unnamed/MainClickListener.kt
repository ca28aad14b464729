/*
 * Handles the tabbed home's plain buttons, with kind picking the action; most switch the pager
 * page or open another screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity

/**
 * The tabbed home's plain buttons, picked by kind: 0 the search bar's cancel (clears, then closes),
 * 1 sorting (the Recordings page's next stored order), 2 recordings page, 3 files (the device's
 * audio files to import), 4 playlists page.
 */
class MainClickListener(val activity: MainActivityC, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.handleSearchBackOrClear()
            1 -> {
                // The Recordings page's stored order (FilesFragment's key): name, newest, largest, longest.
                val prefs = activity.appSettingsStore()
                // Steps the stored order 1, 2, 3, 4 and back to 1. "4" becomes 4 % 4 + 1 = 1, and
                // an unset value reads "1" and stores "2". A non-numeric stored value throws
                // NumberFormatException.
                prefs.putString("PlaylistFilesListFirstSorting", (prefs.getString("PlaylistFilesListFirstSorting", "1").toInt() % 4 + 1).toString())
                // The signal is posted after the save, so observers read the new order.
                MediaUtils.sortLiveData.postValue(true)
            }
            2 -> activity.binding.viewPager.currentItem = 1
            3 -> activity.startActivity(Intent(activity, ShowImportedRecordingsActivity::class.java))
            4 -> activity.binding.viewPager.currentItem = 2
        }
    }
}
