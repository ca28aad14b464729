/*
 * Runs one of several screen actions chosen by kind, either as a posted Runnable or as a click
 * handler. first holds the screen or data provider and second holds the result handler. The
 * two-argument constructor takes (target, kind) and leaves second null. Kinds 0 to 4 read and
 * update the private-folder screen's adapter and binding directly. Kinds 24 and 25 pass a loader's
 * current value to a handler.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity

/**
 * A deferred or click action picked by kind; run() (posted or called once work is done) and
 * invoke(view) (click) do the same. Kinds 0..4 belong to NewPrivateFolderFilesActivity (built with
 * the activity and the kind): 0 the select button starts selecting, 1 the back arrow, 2 the
 * selection bar's close leaves selection mode, 3 the folder's files finished loading, 4 the bottom
 * bar's move button offers the marked rows' move back to a public folder (ActivityCallback3 kind 0).
 */
class DelayedAction(val kind: Int, val first: Any?, val second: Any?) : Runnable, (View) -> Unit {

    constructor(target: Any?, kind: Int) : this(kind, target, null)

    /**
     * The clicked view is ignored, so a click and a posted run behave exactly the same.
     */
    override fun invoke(view: View) = run()

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as NewPrivateFolderFilesActivity
                // An empty list does nothing. Otherwise, when the adapter is ready, selectionState
                // 1 puts it into selection mode with every row selected before refresh redraws it.
                // The results view is shown in either case.
                if (activity.audioList.isNotEmpty()) {
                    if (activity.isAdapterReady()) {
                        activity.playlistListStyleBAdapter.selectionState = 1
                        activity.playlistListStyleBAdapter.filterAbleList.forEach { it.isSelected = true }
                        activity.playlistListStyleBAdapter.refresh()
                    }
                    activity.showResults()
                }
            }
            1 -> (first as NewPrivateFolderFilesActivity).handleBack()
            2 -> (first as NewPrivateFolderFilesActivity).resetToDefaultView()
            3 -> {
                val activity = first as NewPrivateFolderFilesActivity
                val binding = activity.binding
                binding.loadingView.visibility = View.GONE
                // The adapter shows the folder's recordings, in the order they were collected; an
                // empty folder shows the no-recordings notice instead.
                if (activity.isAdapterReady()) {
                    val adapter = activity.playlistListStyleBAdapter
                    // Only RecordingItem entries reach the adapter. backupList is a separate list
                    // object, so replacing or reordering one list leaves the other unchanged.
                    val items = ArrayList(activity.audioList.filterIsInstance<RecordingItem>())
                    adapter.filterAbleList = items
                    // The rows' inline player reads the list by position, as initAdapter sets it.
                    adapter.backupList = ArrayList(items)
                    adapter.adapterMyRecordingsListsGeneralInterfaceListeners = activity.pickFolderLauncher
                    // The layout manager and adapter are attached only on the first load, so later
                    // reloads just refresh the same RecyclerView setup.
                    if (binding.playlistsList.adapter !== adapter) {
                        binding.playlistsList.layoutManager = LinearLayoutManager(activity)
                        binding.playlistsList.adapter = adapter
                    }
                    adapter.refresh()
                }
                // Emptiness is judged on audioList, not on the filtered items, so a list that
                // holds only non-recording entries still hides the notice.
                val empty = activity.audioList.isEmpty()
                binding.noFoundLayout.visibility = if (empty) View.VISIBLE else View.GONE
                binding.playlistsList.visibility = if (empty) View.GONE else View.VISIBLE
            }
            4 -> {
                val activity = first as NewPrivateFolderFilesActivity
                // Only rows marked in the adapter's current filtered list are collected. That copy
                // goes to the dialog's callback with kind 0.
                val marked = ArrayList<Any>(activity.playlistListStyleBAdapter.filterAbleList.filter { it.isMarked })
                AppUtils.showPrivateFolderDialog(activity, MediaUtils.setPublicType, null, null, activity.getPrefs(), ActivityCallback3(activity, activity.binding, marked, 0))
            }
            // The My-recordings tab's loads (MyRecordingsFragment): 24 the private playlists, 25
            // the private folder's file count, each handed to its PlaylistResultHandler.
            24 -> (second as PlaylistResultHandler).invoke((first as PlaylistProvider).loader.playlists)
            25 -> (second as PlaylistResultHandler).invoke((first as PlaylistProvider).loader.folderFileCount)
        }
    }
}
