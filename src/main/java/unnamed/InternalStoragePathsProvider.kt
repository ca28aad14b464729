/*
 * Resolves folders under the app's external files directory, either listing subfolders or creating
 * them. Results go to callbacks synchronously on the calling thread. Every path passed in is
 * relative to that root. When the external directory is unavailable, the behaviour differs by
 * method. The listing methods give an empty list. ensureFolder, resolvePath and the path-taking
 * loadPaths return without calling back. execute and the one-argument loadPaths fall back to the
 * internal filesDir.
 */
package unnamed

/** Names the app's folders for recordings and their copies. */
class InternalStoragePathsProvider {
    /**
     * Names of the folders under path, taken relative to the app's external files folder (e.g.
     * "/Playlist Private Folder/"), in name order; none when the folder is missing.
     */
    fun loadFromPath(path: String, callback: ExecuteErrorCallback2) {
        val root = callback.activity.getExternalFilesDir(null)
        // File(parent, child) resolves the child against the parent even with a leading slash. For
        // example, root plus "/Playlist Private Folder/" ends inside that folder.
        callback.onLoaded(folderNames(if (root == null) null else java.io.File(root, path)))
    }

    /** Names of the public folders: those directly in the app's external files folder, except the
     * private, trash and working folders. */
    fun loadAll(callback: ExecuteErrorCallback2) {
        // Names are matched exactly and case-sensitively, and every other top-level folder is
        // listed.
        val hidden = setOf(
            "Playlist Private Folder", "TrashFolder", "PublicTrashFolder", "PrivateTrashFolder",
            "TempVoiceToText"
        )
        callback.onLoaded(folderNames(callback.activity.getExternalFilesDir(null)).filter { it !in hidden })
    }

    /**
     * Plain files are skipped, and names are sorted in String order, so uppercase comes before
     * lowercase ("Zed" before "alpha"). A null or unlistable dir gives an empty list.
     */
    private fun folderNames(dir: java.io.File?): List<String> =
        dir?.listFiles()?.filter { it.isDirectory }?.map { it.name }?.sorted() ?: emptyList()

    /** Creates the folder at path (relative to the app's external files folder) when it is missing. */
    fun ensureFolder(path: String) {
        val root = com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null) ?: return
        val folder = java.io.File(root, path)
        // mkdirs also creates any missing parent folders, so a nested path works in one call.
        if (!folder.exists()) folder.mkdirs()
    }

    /**
     * Runs task with the path of the app's storage folder (its external files folder), the base of
     * the working folders the task makes (the voice-to-text player's speech joining).
     */
    fun execute(task: (String) -> Any?) {
        val context = com.galtanex.recordaudio.AppClass.appContext
        // Falls back to the internal filesDir, so task always receives a path.
        task((context.getExternalFilesDir(null) ?: context.filesDir).path)
    }

    /**
     * The absolute path of path (relative to the app's external files folder, e.g. "/Playlist
     * Private Folder"), created when missing, handed to callback.
     */
    fun resolvePath(path: String, callback: (Any?) -> Any?) {
        // Without an external files folder, callback is never invoked.
        val root = com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null) ?: return
        val folder = java.io.File(root, path)
        if (!folder.exists()) folder.mkdirs()
        // Runs even when the folder already existed. The path is absolute because root is.
        callback.invoke(folder.path)
    }

    /** Hands callback the app's storage folder (the imported-recordings screen scans it). */
    fun loadPaths(callback: (Any?) -> Unit) {
        val context = com.galtanex.recordaudio.AppClass.appContext
        // Hands over a File, not a String as resolvePath does.
        callback(context.getExternalFilesDir(null) ?: context.filesDir)
    }

    /** The recordings' root folder the other-version homes name ("/app folder/recordings folder"). */
    var recordingsRoot: String = ""

    /**
     * Only stores the path; nothing in this class reads recordingsRoot.
     */
    fun setRootPath(path: String) {
        recordingsRoot = path
    }

    /** Hands callback each folder under path (relative to the app's external files folder), in name order. */
    fun loadPaths(path: String, callback: (java.io.File) -> Unit) {
        val root = com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null) ?: return
        // Calls back once per subfolder in name order, and not at all when the folder is missing
        // or unlistable.
        java.io.File(root, path).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name }?.forEach(callback)
    }

    /** [ensureFolder] under the older private-folder screen's name. */
    fun prepareFolder(path: String) = ensureFolder(path)
}
