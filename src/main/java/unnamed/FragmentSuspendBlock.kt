/*
 * Runs as a coroutine body in three steps. First it snapshots the fragment's adapter selection.
 * Then it measures that selection on the IO dispatcher. Finally it picks the move step by fragment
 * type and calls DispatchingLambda with the files, their byte total and the free space wrapped in
 * ByteCountInfo. The continuation argument is not kept.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * "Add files" (Done) on a page of AddFilesToPvtActivity (SelectionCallback kind 1's ADDFILES, kind 4):
 * the page's selected files, their total size and the free space of the app's storage are worked
 * out off the main thread, then handed to the page's move step, DispatchingLambda (kind 1 for the
 * FilesFragment page, 0 for RecordingsFragment, 2 for RecordingFilesFragment), which refuses an
 * empty selection or a full storage and otherwise moves the files into the private folder.
 */
class FragmentSuspendBlock(private val fragment: Fragment, continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The selection is copied into a new list, so later changes to the adapter's selection do
        // not alter what is measured and moved. An unrecognised fragment gives an empty list.
        val selected: java.util.ArrayList<*> = when (fragment) {
            is FilesFragment -> java.util.ArrayList(fragment.myAddFilesAdapter.selectedFiles)
            is RecordingFilesFragment -> java.util.ArrayList(fragment.requireAddFilesAdapter().selectedFiles)
            is RecordingsFragment -> java.util.ArrayList(fragment.requireAddFilesAdapter().selectedFiles)
            else -> java.util.ArrayList<Any>()
        }
        val sizes = withContext(Dispatchers.IO) {
            // Entries that are not a File are rebuilt from their string form. A missing file's
            // length() is 0, so it adds nothing to the total.
            val total = selected.sumOf { (it as? java.io.File ?: java.io.File(it.toString())).length() }
            // With no external files folder, the free space counts as 0.
            val free = fragment.requireContext().getExternalFilesDir(null)?.usableSpace ?: 0L
            total to free
        }
        // This mapping must stay in line with the selection above. Every fragment other than
        // FilesFragment and RecordingsFragment, RecordingFilesFragment included, takes step 2.
        val step = when (fragment) {
            is FilesFragment -> 1
            is RecordingsFragment -> 0
            else -> 2
        }
        DispatchingLambda(fragment, step).invoke(selected, sizes.first, ByteCountInfo(sizes.second))
    }
}
