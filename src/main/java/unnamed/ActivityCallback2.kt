/*
 * Loads and shows the imported recordings, or handles the screen's back arrow and settings button,
 * depending on kind. Kind 0 scans the folder and builds the list rows on an IO thread. Back on the
 * main thread it hides the spinner, toggles the empty notice and hands the rows to
 * RecordingActionHandler kind 5.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A result callback of the imported-recordings screen; kind picks the step it continues:
 * 0 the storage folder is known (scan it, show the recordings), 2 the back arrow,
 * 3 the storage-permission dialog's "go to settings", 4 the register-information dialog closed.
 */
class ActivityCallback2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ShowImportedRecordingsActivity
                // The storage folder loadPaths hands over holds the imported recordings in ImportedAudios.
                val folder = File(result as File, MediaUtils.IMPORTED_AUDIOS_FOLDER)
                // Launched in the activity's lifecycle scope, so leaving the screen cancels both
                // the load and the UI steps after it.
                activity.lifecycleScope.launch {
                    // Files directly inside the folder (collectFilesRecursively), newest first.
                    val items = withContext(Dispatchers.IO) {
                        // importedFiles is activity state shared with collectFilesRecursively. It
                        // is cleared first so each load starts from empty rather than adding to
                        // the last scan.
                        activity.importedFiles.clear()
                        activity.collectFilesRecursively(folder)
                        // Any file whose name contains temp_import is left out of both the store
                        // and the rows.
                        val files = ArrayList(activity.importedFiles.filter { !it.name.contains("temp_import") })
                        ShowImportedRecordingsActivity.sortAndInvokeCallback("", "", files) { _, _ -> }
                        // The store keeps every remaining File, including those that get no row
                        // below.
                        RecordingsStore.items = files
                        // Each row carries files.size counted before mapNotNull. With 5 files, one
                        // of them without audio, 4 rows are built and each records a count of 5.
                        ArrayList(files.mapNotNull { toRecordingItem(activity, folder, files.size, it) })
                    }
                    // The steps from here touch views, which is why they run after withContext
                    // returns to the main thread.
                    activity.isLoading = false
                    val binding = activity.binding
                    (binding.progressBar as ProgressBar).visibility = View.GONE
                    // Exactly one of the empty notice and the list is visible.
                    binding.noFoundLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    binding.rvMyRecordings.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    RecordingActionHandler(5, activity, binding).invoke(true, items)
                }
            }
            // Kind 2 only calls initViews on the screen.
            2 -> (target as ShowImportedRecordingsActivity).initViews()
            3 -> {
                // Opens this app's system settings page, where the storage permission is granted.
                val activity = target as ShowImportedRecordingsActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // Sent through permissionLauncher, so the return from the settings page arrives as
                // that launcher's result.
                activity.permissionLauncher.launch(intent)
            }
            else -> {}
        }
    }

    /** One list row for an audio file (as the recordings scan builds them); null when it has no audio. */
    private fun toRecordingItem(activity: ShowImportedRecordingsActivity, folder: File, count: Int, file: File): RecordingItem? {
        // A zero or negative duration, or an empty file, gives no row.
        val durationMs = FileUtils.getAudioDurationMs(file)
        if (durationMs <= 0 || file.length() <= 0L) return null
        // Rows start with id 0 and the folder's name, path and the count passed in. Favourite is
        // false and the last field is "0". The date is day first and the time uses a 12-hour
        // clock, so a file changed at 14:05 shows 02:05 PM.
        return RecordingItem(
            0,
            folder.name,
            folder.absolutePath,
            count,
            file.name,
            file.absolutePath,
            file.length(),
            Formatter.formatFileSize(activity, file.length()),
            file.lastModified(),
            DateFormat.format("dd/MM/yyyy", Date(file.lastModified())).toString(),
            DateFormat.format("hh:mm a", Date(file.lastModified())).toString(),
            durationMs,
            FileUtils.formatMinutesSeconds(durationMs),
            false,
            "0"
        )
    }
}
