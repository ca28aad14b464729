/*
 * Loads the files of the app's imported-audio folder into a FoldersAdapter list and reacts to an
 * event on a shared channel. The listing runs on the IO dispatcher inside the view's lifecycle
 * scope; the adapter, empty view and loading view are then updated back on the main thread. When
 * the "ADDFILES" channel carries 2, the event is cleared and a FragmentSuspendBlock of kind 4 runs
 * for this fragment. requireAddFilesAdapter gives that later work the adapter that holds the
 * ticked rows.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The imported-files tab (page 2) of the add-to-private-folder screen (AddFilesToPvtActivity): the
 * recordings of the ImportedAudios folder, each with a box to tick. Done on this page moves the
 * ticked files into the private folder's imported-files folder (FragmentSuspendBlock,
 * DispatchingLambda kind 0, DispatchLambda kind 0).
 */
class RecordingsFragment : BaseFragment(R.layout.fragment_my_recording_voice_to_text_files) {

    /** The page's rows with their boxes; null until the view is made. */
    var addFilesAdapter: FoldersAdapter? = null

    /**
     * Throws if called before onViewCreated has set the adapter.
     */
    fun requireAddFilesAdapter(): FoldersAdapter = addFilesAdapter!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ListBinding.bind(view)
        val adapter = FoldersAdapter(requireActivity())
        addFilesAdapter = adapter
        binding.recyclerView.adapter = adapter
        binding.loadingView.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val folder = File(requireContext().getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER)
            val files = withContext(Dispatchers.IO) {
                // A missing or unreadable folder gives null from listFiles, and so an empty list.
                // Folders are dropped and names are sorted case-insensitively, so "b.wav" comes
                // before "C.wav".
                ArrayList(folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name.lowercase() } ?: emptyList())
            }
            adapter.setFiles(files, false)
            binding.emptyView.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            binding.loadingView.visibility = View.GONE
        }
        // Done on the add-files screen names the page shown; this page (2) then moves its ticked
        // files. The event is cleared once taken.
        RecorderUtils.configChannel("ADDFILES").observe(viewLifecycleOwner) {
            // Resetting to null first keeps the same 2 from being acted on again when the channel
            // is observed anew.
            if (it == 2) { RecorderUtils.configChannel("ADDFILES").value = null; lifecycleScope.launch { FragmentSuspendBlock(this@RecordingsFragment, null, 4).invoke(this) } }
        }
    }
}
