/*
 * Handles the tabbed home's header and selection-bar taps, one instance per button, with kind
 * choosing the action. Most actions flip a stored preference and recolour or refresh the screen,
 * or change the shared selection in MediaUtils. Sharing turns the selected items into content URIs
 * for a chooser.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.databinding.ActivityMainBinding
import java.io.File

/**
 * The tabbed home's header and selection buttons, picked by kind: 3 day/night (stores "Day_Night"
 * and recolours the home), 4 recorder page, 5 starts selecting, 6 shares the selected recordings,
 * 0 selects all / none, 1 list style of the playlists, 2 sorting (as the sort button).
 */
class MainBindingClickListener(val activity: MainActivityC, val binding: ActivityMainBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val prefs = activity.appSettingsStore()
                // Reads the stored value, defaulting to the system's dark mode when none is
                // stored, and saves its opposite. For example, an unset value in dark mode stores
                // false.
                prefs.putBoolean("Day_Night", !prefs.preferences.getBoolean("Day_Night", MediaUtils.isDarkMode))
                MediaUtils.applyTheme(activity)
                activity.applyThemeColors(binding)
            }
            4 -> binding.viewPager.currentItem = 0
            5 -> activity.setSelectionMode(true)
            6 -> share()
            0 -> {
                val all = MediaUtils.allRecordings
                // Only the counts are compared, not the contents. With 3 recordings and 3
                // selected, the tap clears the selection. An empty list always takes the
                // select-all branch, which selects nothing.
                if (all.isNotEmpty() && MediaUtils.selectedFiles.size == all.size) {
                    MediaUtils.selectedFiles.clear()
                    activity.setCheckBoxUnselected()
                } else {
                    MediaUtils.selectedFiles.clear()
                    MediaUtils.selectedFiles.addAll(all)
                    activity.setCheckBoxSelected()
                }
                activity.updateSelectedCount(MediaUtils.selectedFiles.size)
            }
            1 -> {
                val prefs = activity.appSettingsStore()
                // The default is false, so the first tap stores true and shows the list icon.
                val grid = !prefs.preferences.getBoolean("privatePlaylistBStyle", false)
                prefs.putBoolean("privatePlaylistBStyle", grid)
                activity.setPlaylistViewStyleIcon(if (grid) R.drawable.ic_dots_list else R.drawable.ic_home_header_icon)
                // Posting the refresh makes the observers redraw in the new style.
                MediaUtils.recordingsRefresh.postValue(true)
            }
            2 -> MainClickListener(activity, 1).onClick(view)
        }
    }

    /** The selected recordings (files or recording rows) to a share sheet. */
    private fun share() {
        val uris = ArrayList<android.net.Uri>()
        for (item in MediaUtils.selectedFiles) {
            // Items that are neither a File nor a RecordingItem are skipped.
            val file = when (item) {
                is File -> item
                is RecordingItem -> File(item.path)
                else -> null
            } ?: continue
            // Files gone from disk are left out; the authority must match a declared FileProvider,
            // or getUriForFile throws.
            if (file.exists()) uris.add(FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
        }
        // With nothing to send, a toast shows and no chooser opens.
        if (uris.isEmpty()) {
            MediaUtils.showToast(activity, activity.getString(R.string.recordings_selected))
            return
        }
        // The read-grant flag lets the receiving app open the content URIs.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
