/*
 * Each class is one suspendable database job for bookmarks keyed by a recording's path. It is
 * built with its arguments, then invoked in a coroutine scope, where it switches to IO for the DAO
 * call. The two lookups then switch back to Main for the callback. The completion argument is
 * accepted but never kept.
 */
package unnamed

import com.galtanex.recordaudio.roomDb.BookmarksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/*
 * The coroutine bodies of com.galtanex.recordaudio.roomDb.BookmarksViewModel (bookmarks by
 * recording path). Each runs its DAO work on the IO dispatcher; callbacks hear back on the main
 * thread.
 */

/** Stores the marks (time in ms and name) of the recording at path, adding a row when it has none yet. */
class SaveBookmarksContinuation(
    @JvmField val viewModel: BookmarksViewModel,
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val marks: java.util.ArrayList<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The recorder hands in its marks (BookmarksModel); the row keeps their times and names.
        val named = marks.map { it as BookmarksModel }.toMutableList()
        // All DAO calls stay inside the IO block. The mapping above runs before it in the caller's
        // context, and a mark of any other type throws ClassCastException there.
        withContext(Dispatchers.IO) {
            val dao = viewModel.bookmarksDao
            val row = dao.findByPath(path)
            // With no row for this path yet, a new one is inserted with id 0L and the given name.
            // Once a row exists, its stored name and path are kept and only the mark list is
            // replaced, so name matters only on the first save.
            if (row == null) {
                dao.insert(NewBookmarkTableModel(0L, name, path, named))
            } else {
                dao.updateBookmarks(row.recordingName, row.recordingPath, named)
            }
        }
    }
}

/** Deletes the bookmarks of the recording at path. */
class RemoveBookmarkContinuation(
    @JvmField val viewModel: BookmarksViewModel,
    @JvmField val path: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { viewModel.bookmarksDao.deleteByPath(path) }
    }
}

/** Moves the bookmarks of a renamed recording to its new name and path. */
class RenameBookmarksContinuation(
    @JvmField val viewModel: BookmarksViewModel,
    @JvmField val oldName: String,
    @JvmField val oldPath: String,
    @JvmField val newName: String,
    @JvmField val newPath: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { viewModel.bookmarksDao.renamePath(oldName, oldPath, newName, newPath) }
    }
}

/** Reads the bookmarks row of the recording at path; the callback hears whether it has marks. */
class LoadBookmarksContinuation(
    @JvmField val viewModel: BookmarksViewModel,
    @JvmField val path: String,
    completion: Continuation<*>?,
    @JvmField val callback: BooleanCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: a row whose list is empty gives false here but true in
        // CheckBookmarksContinuation, which tests only that the row exists.
        val row = withContext(Dispatchers.IO) { viewModel.bookmarksDao.findByPath(path) }
        // The callback runs on Main, so it may touch views.
        withContext(Dispatchers.Main) { callback.invoke(row != null && row.bookmarksList.isNotEmpty()) }
    }
}

/** Checks whether the recording at path has a bookmarks row; the callback hears the answer. */
class CheckBookmarksContinuation(
    @JvmField val viewModel: BookmarksViewModel,
    @JvmField val path: String,
    completion: Continuation<*>?,
    @JvmField val callback: BooleanCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val row = withContext(Dispatchers.IO) { viewModel.bookmarksDao.findByPath(path) }
        withContext(Dispatchers.Main) { callback.invoke(row != null) }
    }
}
