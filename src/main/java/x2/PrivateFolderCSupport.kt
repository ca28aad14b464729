/*
 * Supplies the callbacks and helpers that the older private-folder screen wires together.
 * loadPaths lists the private folder's subdirectories into PathsLoadedCallback, which wraps each
 * one as a PvtFolderModel with its count of plain files and hands them to the activity's
 * sortItems. SortResultHandler then pushes the sorted list into the adapter and settles the
 * progress bar and the empty text. SortKeyComparator gives the orders and FolderSearchWatcher
 * filters by the typed text. The click listeners switch the style, open search or make a folder
 * and reload. The view-model helpers give ViewModelLazy the activity's store, a database-backed
 * factory and the default extras.
 */
package x2

import unnamed.AppComponent
import unnamed.ComponentLookup
import unnamed.MediaUtils
import unnamed.PvtFolderModel
import unnamed.InternalStoragePathsProvider
import c3.PlaylistListStyleBAdapter
import hc.SortListener
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivateFolderCActivity
import com.galtanex.recordaudio.databinding.PrivateFolderCBinding
import com.galtanex.recordaudio.roomDb.BookmarksViewModel
import com.galtanex.recordaudio.roomDb.FavouriteViewModel
import com.galtanex.recordaudio.roomDb.SpeechToTextViewModel
import java.io.File
import java.util.Locale

/*
 * The helpers of the older private-folder list (PrivateFolderCActivity, and the folder adapter
 * NewPrivateFolderActivity holds too): the folders of "Playlist Private Folder" with their file
 * counts, the list's orders, search, view models and clicks.
 */

/** Kind 1: the sorted folders go to the screen's list; the progress bar and empty text follow. */
class SortResultHandler(private val activity: PrivateFolderCActivity, private val kind: Int) : SortListener {
    /**
     * The done flag and kind are not read. The progress bar is hidden whatever the result, and the
     * empty text shows only for a zero-length list. The cast is unchecked because the list arrives
     * as ArrayList<*>.
     */
    fun onSorted(done: Boolean, list: java.util.ArrayList<*>) {
        val binding = activity.getBinding()
        @Suppress("UNCHECKED_CAST")
        activity.getPlaylistListStyleBAdapter().setFolders(list as List<PvtFolderModel>)
        MediaUtils.setVisible(binding.progressBar, false)
        MediaUtils.setVisible(binding.tvEmpty, list.isEmpty())
    }
}

/** Kind 1: the private folders found on disk are listed, in the default order. */
class PathsLoadedCallback(private val activity: PrivateFolderCActivity, private val kind: Int) {
    fun onLoaded(folders: List<File>) {
        val models = java.util.ArrayList<PvtFolderModel>()
        for (folder in folders) {
            // listFiles gives null for an unreadable folder, which counts as 0. Only plain files
            // count: a folder holding 2 wav files and 1 subfolder gets folderCount 2.
            models.add(PvtFolderModel(folder.name, folder.absolutePath, folder.listFiles()?.count { it.isFile } ?: 0))
        }
        // The result comes back through SortResultHandler, built with the same activity, which
        // fills the adapter.
        activity.sortItems("", "", models, SortResultHandler(activity, kind))
    }
}

/** The reverse orders: 1 name Z-A, 2 newest first, 3 fewest files first, 4 smallest first; 0 path A-Z, 5 path Z-A. */
class SortKeyComparator(private val kind: Int) : Comparator<PvtFolderModel> {
    /**
     * Kinds 1, 2 and 5 swap the arguments to sort high-to-low, while 3 and 4 sort low-to-high. Any
     * other kind, 0 included, sorts by path A-Z. For example, kind 1 with "alpha" and "Beta"
     * compares "Beta" to "alpha" ignoring case, which is positive, so Beta comes first.
     */
    override fun compare(a: PvtFolderModel, b: PvtFolderModel): Int = when (kind) {
        1 -> b.folderName.compareTo(a.folderName, ignoreCase = true)
        // modified() is the folder's own lastModified, which is 0 when the folder is gone, so
        // missing folders sort last here.
        2 -> b.modified().compareTo(a.modified())
        3 -> a.folderCount.compareTo(b.folderCount)
        // size() adds the length() of the direct entries only, so nested folders are not walked.
        4 -> a.size().compareTo(b.size())
        5 -> b.folderPath.compareTo(a.folderPath)
        else -> a.folderPath.compareTo(b.folderPath)
    }
}

/** The folder list's search field (kind 4): the list shows the folders matching the typed text. */
class FolderSearchWatcher(private val kind: Int, private val activity: PrivateFolderCActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null or cleared field becomes "", which passes an empty query to the filter. The
        // trimmed text is kept on the activity for other code to read.
        activity.mSearchText = s?.toString()?.trim() ?: ""
        activity.getPlaylistListStyleBAdapter().filter(activity.mSearchText)
    }
}

/**
 * The view models of the older private-folder screens, built on the app's database: the favourite
 * flags, bookmarks and speech texts of the recordings (roomDb's view models).
 */
class OldScreensViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The database is looked up through the app component on every create call rather than
        // being cached in the factory.
        val database = (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).databaseProvider.get()
        // Only exact class matches are served, and any other class throws IllegalArgumentException
        // naming it. The final cast to T is unchecked.
        return when (modelClass) {
            FavouriteViewModel::class.java -> FavouriteViewModel(database.getRecordingDao())
            BookmarksViewModel::class.java -> BookmarksViewModel(database.getBookmarkDao())
            SpeechToTextViewModel::class.java -> SpeechToTextViewModel(database.getSpeechDao())
            else -> throw IllegalArgumentException("No view model " + modelClass.name)
        } as T
    }
}

/** A view model's store (odd kinds 21, 23, 25) or factory (even kinds 20, 22, 24) for a screen's ViewModelLazy. */
class ViewModelProviderHelper(private val activity: androidx.activity.ComponentActivity, private val kind: Int) : () -> Any {
    /**
     * Kind parity picks the result: 21 gives the store and 22 gives a new factory. In Kotlin a
     * negative odd kind such as -1 has a remainder of -1, so it gets the factory.
     */
    override fun invoke(): Any = if (kind % 2 == 1) activity.viewModelStore else OldScreensViewModelFactory()
}

/** A screen's view-model creation extras (kinds 10-12). */
class ViewModelExtrasProvider(private val activity: androidx.activity.ComponentActivity, private val kind: Int) : () -> CreationExtras {
    /**
     * kind is not read, so every kind gets the activity's default extras.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}

/** A screen's activity result with nothing to do on it (kind 3). */
class IntentResultCallback(private val kind: Int) : ActivityResultCallback<ActivityResult> {
    /**
     * The result is accepted and dropped, whatever its code or data.
     */
    override fun onActivityResult(result: ActivityResult) {}
}

/**
 * The folder list's clicks that act on the list: 3 opens the search bar; the two-argument form
 * (the list-style icon) flips the stored list style ("privatePlaylistBStyle").
 */
class BindingClickListener(
    private val activity: PrivateFolderCActivity,
    private val binding: PrivateFolderCBinding,
    private val kind: Int
) : View.OnClickListener {
    /**
     * The two-argument form stores kind -1, which onClick maps to the list-style toggle.
     */
    constructor(activity: PrivateFolderCActivity, binding: PrivateFolderCBinding) : this(activity, binding, -1)

    override fun onClick(v: View?) {
        when (kind) {
            -1 -> {
                // The style toggles between 0 and 1, and any other stored value becomes 0.
                activity.playlistStyle = if (activity.playlistStyle == 0) 1 else 0
                // The new style is written before refresh, so the saved value matches what is
                // drawn; apply writes asynchronously.
                activity.getPreferenceStore().editor.putInt("privatePlaylistBStyle", activity.playlistStyle).apply()
                activity.getPlaylistListStyleBAdapter().refresh()
            }
            3 -> {
                // The header hides as the search bar shows, and focus moves to the field so typing
                // reaches FolderSearchWatcher.
                MediaUtils.setVisible(binding.llHead, false)
                MediaUtils.setVisible(binding.searchLinearLayout, true)
                binding.searchEditText.requestFocus()
            }
        }
    }
}

/**
 * These extensions are private to this file and read the disk on each comparison, so sorting by
 * size or date does file I/O per compare.
 */
private fun PvtFolderModel.size(): Long = File(folderPath).listFiles()?.sumOf { it.length() } ?: 0L
private fun PvtFolderModel.modified(): Long = File(folderPath).lastModified()

/** Lists the folders under path (relative to the app's external files folder) into callback, in name order. */
fun InternalStoragePathsProvider.loadPaths(path: String, callback: PathsLoadedCallback) {
    // getExternalFilesDir can return null when storage is unavailable. The callback still runs,
    // with an empty list, so the screen leaves its loading state.
    val root = com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null)
    val dir = if (root == null) null else File(root, path)
    // Only directories are kept, sorted by name with String order, which is case-sensitive: "B"
    // comes before "a".
    callback.onLoaded(dir?.listFiles()?.filter { it.isDirectory }?.sortedBy { it.name } ?: emptyList())
}


/** The folder list's after-ad step (kind 6: leave), under the name it builds it by. */
class ActivityCallback(kind: Int, activity: Activity) : common.LeaveScreenCallback(kind, activity)

/** The older private-folder list's icons: 0 back, 3 new folder, 5 selection mode. */
class ActivityClickListener(private val activity: PrivateFolderCActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Any kind other than 0, 3 or 5 does nothing.
            0 -> activity.handleBackPressed()
            3 -> newFolder(activity)
            5 -> activity.setSelectionMode(true)
        }
    }
}

/** Asks a folder name and makes the folder in the private folder; the list is read again. */
private fun newFolder(activity: PrivateFolderCActivity) {
    val input = EditText(activity)
    android.app.AlertDialog.Builder(activity)
        .setView(input)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            val name = input.text.toString().trim()
            // A blank name makes no folder and triggers no reload, but the dialog is still
            // dismissed.
            if (name.isNotEmpty()) {
                val root = activity.getExternalFilesDir(null)
                // mkdirs also creates the private folder itself if it does not exist yet. When the
                // root is null, nothing is created.
                if (root != null) java.io.File(root, MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/" + name).mkdirs()
                activity.pathsRequested = false
                // The reload runs even when the root was null, so the list is reread whether or
                // not a folder was made.
                activity.loadPlaylistFolder()
            }
            dialog.dismiss()
        }
        .show()
}
