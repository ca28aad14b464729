/*
 * Each call launches one IO coroutine that writes a result field and then runs onDone on the main
 * thread. onDone receives no value, so it reads folderFileCount or playlists instead. The fields
 * are volatile so that the main thread sees the value written on IO.
 */
package unnamed

import com.galtanex.recordaudio.AppClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the private folder (under the app's external files) in the provider's scope and then runs
 * the caller's action on the main thread: loadFolder counts the files of a folder, load lists the
 * private folder's playlists.
 */
class PlaylistLoader(private val provider: PlaylistProvider) {
    /** Files counted by the last loadFolder. */
    @Volatile
    var folderFileCount: Int = 0
        private set

    /** Playlist (sub-folder) names found by the last load. */
    @Volatile
    var playlists: List<String> = emptyList()
        private set

    fun loadFolder(path: String, onDone: Runnable) {
        provider.scope.launch(Dispatchers.IO) {
            val root = AppClass.appContext.getExternalFilesDir(null)
            val folder = if (root != null) File(root, path) else null
            // walkTopDown descends through every nested level, so a file in path/a/b also counts.
            // A missing folder, or no external files directory, gives 0.
            folderFileCount = folder?.walkTopDown()?.count { it.isFile } ?: 0
            withContext(Dispatchers.Main) { onDone.run() }
        }
    }

    fun load(onDone: Runnable) {
        provider.scope.launch(Dispatchers.IO) {
            val root = AppClass.appContext.getExternalFilesDir(null)
            val folder = if (root != null) File(root, MediaUtils.PLAYLIST_PRIVATE_FOLDER) else null
            // Only the folder's direct sub-folders are listed, sorted in String's case-sensitive
            // order, so "B" comes before "a". A missing or unreadable folder gives an empty list.
            playlists = folder?.listFiles()?.filter { it.isDirectory }?.map { it.name }?.sorted() ?: emptyList()
            withContext(Dispatchers.Main) { onDone.run() }
        }
    }
}
