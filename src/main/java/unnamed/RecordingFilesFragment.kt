/*
 * Lists the voice-to-text recordings with tick boxes and lists them again after storage changes
 * and searches. onViewCreated must run first, because it binds the views and creates the
 * FoldersAdapter that requireAddFilesAdapter and showSortedFiles depend on. Every event becomes a
 * SelectionCallback invocation on this fragment: kind 0 for storage changes, kind 1 for the
 * screen's selection keys and kind 2 for scans. Those callbacks report their results back through
 * showSortedFiles. The observers are bound to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.galtanex.recordaudio.R
import java.io.File

/**
 * The voice-to-text files tab (page 1) of the add-to-private-folder screen (AddFilesToPvtActivity):
 * the recordings of the VoiceToText folder, each with a box to tick. The screen's events reach it
 * through SelectionCallback (kind 1: select all, Done, selection shown / closed; kind 2: search);
 * Done moves the ticked files into the private folder's voice-to-text folder (FragmentSuspendBlock,
 * DispatchingLambda kind 2, DispatchLambda kind 2).
 */
class RecordingFilesFragment : BaseFragment(R.layout.fragment_my_recording_voice_to_text_files) {

    /**
     * The list wiring of a recordings tab (RecordingActionHandler kind 1) reads what follows: the
     * list adapter (its My-recordings rows), the view models and launchers it hands the adapter,
     * and whether only voice changer recordings are listed.
     */
    var isVoiceChangerPrompt = false

    lateinit var adapter: RecordingsAdapter2

    val favouritesViewModel by viewModels<FavouritesViewModel>()

    /** The list's listener (the tab has no selection views of its own). */
    val speechToTextViewModel: SelectionListener = object : SelectionListener {}

    /** Asks for storage access before a row is saved out. */
    val bookmarksViewModel: ResultLauncher = registerForActivityResult(ActivityResultContract2(2)) { }

    val handler = Handler(Looper.getMainLooper())

    /** Opens the player or the trim screen for a row. */
    val itemClickBinder: ResultLauncher = registerForActivityResult(ActivityResultContract2(3)) { }

    var selectionBinder: Any? = null

    val activityContext: FragmentActivity get() = requireActivity()

    /** The page's views (fragment_my_recording_voice_to_text_files). */
    lateinit var binding: ListBinding

    /** The page's rows with their boxes; null until the view is made. */
    var addFilesAdapter: FoldersAdapter? = null

    /**
     * Throws NullPointerException if it is called before onViewCreated has created the adapter.
     */
    fun requireAddFilesAdapter(): FoldersAdapter = addFilesAdapter!!

    /** The voice-to-text recordings found by the last scan (those whose name holds searchQuery). */
    var recordingFiles: ArrayList<File> = ArrayList()

    var searchQuery: String = ""

    /** Whether a scan is running (SelectionCallback kind 3 clears it when the scan has reported). */
    var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListBinding.bind(view)
        addFilesAdapter = FoldersAdapter(requireActivity())
        // The observer is tied to the view's lifecycle, so a recreated view registers a fresh
        // observer and nothing keeps delivering to the destroyed one.
        MediaUtils.storageChangeEvent.observe(viewLifecycleOwner) { SelectionCallback(this, 0).invoke(it) }
        // The screen publishes each event under its own key; the page hears them as one-key maps.
        // Done names the page shown (this page is 1) and is cleared once taken.
        for (key in listOf("AddSelectUnselectAll", "ADDFILES", "SHOWSELECTION", "CLOSESELECTION")) {
            RecorderUtils.configChannel(key).observe(viewLifecycleOwner) {
                if (it != null) {
                    // A 1 is cleared before the callback runs, because LiveData hands its latest
                    // value to any observer registered later and would otherwise deliver the same
                    // event again. The null write re-enters this observer and is skipped by the
                    // null check. The show-selection and close-selection keys keep their value.
                    if (it == 1 && key != "SHOWSELECTION" && key != "CLOSESELECTION") RecorderUtils.configChannel(key).value = null
                    SelectionCallback(this, 1).invoke(hashMapOf(key to it))
                }
            }
        }
        // The first scan is a search for "" (every recording of the folder).
        SelectionCallback(this, 2).invoke(searchQuery)
    }

    /** The files on storage changed: the page scans its folder again. */
    fun showNotificationForStorageChange() {
        SelectionCallback(this, 2).invoke(searchQuery)
    }

    /**
     * Shows files (or the empty view when there are none), ascending by name. showSelection false
     * (selection closed, a new scan) clears the ticks.
     */
    fun showSortedFiles(binding: ListBinding, files: ArrayList<File>, showSelection: Boolean) {
        // Sorts the caller's own list in place and ignores case, so "b.m4a", "A.m4a" becomes
        // "A.m4a", "b.m4a".
        files.sortWith(compareBy { it.name.lowercase() })
        val adapter = requireAddFilesAdapter()
        // The ticks are dropped before the new files are handed over, so no earlier tick carries
        // into a new scan or survives a closed selection.
        if (!showSelection) adapter.selectedFiles.clear()
        binding.recyclerView.adapter = adapter
        adapter.setFiles(files, false)
        binding.emptyView.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        // The loading view follows loaded, not the file count, so an empty result still shows it
        // while a scan is marked as running.
        binding.loadingView.visibility = if (loaded) View.VISIBLE else View.GONE
    }
}
