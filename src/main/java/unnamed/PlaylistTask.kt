/*
 * Runs as a suspend block whose kind chooses the path. Kind 26 reads folders and hands the list to
 * a PrivateFolderActionHandler. Any other kind only hands name to a PlaylistActionCallback. Each
 * callback runs on the main thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A playlist action run in the provider's scope: it reports the playlist's name back to the
 * callback on the main thread. Kind tells the actions apart (25 and 27 from the playlist sheet,
 * 26 from the private folder's action handler).
 */
class PlaylistTask(
    val name: String,
    val provider: PlaylistProvider,
    val callback: Any?,
    val continuation: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 26) {
            loadPrivateFolders()
            return
        }
        // A callback that is not a PlaylistActionCallback, including null, is skipped without
        // error.
        withContext(Dispatchers.Main) {
            (callback as? PlaylistActionCallback)?.onPlaylistAction(name)
        }
    }

    /**
     * Kind 26: name is the private folder's path; its folders, in name order, go to the private
     * folder's action handler (kind 2) on the main thread as PvtFolderModel rows (name, path and
     * the number of files in each).
     */
    private suspend fun loadPrivateFolders() {
        val folders = withContext(Dispatchers.IO) {
            val list = ArrayList<PvtFolderModel>()
            java.io.File(name).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name }?.forEach {
                // Only files directly inside each folder count, not files in deeper folders. A
                // folder that cannot be listed counts 0. For example, a folder holding two files
                // and one sub-folder gives 2.
                list.add(PvtFolderModel(it.name, it.path, it.listFiles()?.count { f -> f.isFile } ?: 0))
            }
            list
        }
        withContext(Dispatchers.Main) {
            (callback as PrivateFolderActionHandler).invoke(folders)
        }
    }
}
