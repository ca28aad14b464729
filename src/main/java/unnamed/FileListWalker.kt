/*
 * Runs the bookmark write as a suspending body chosen by kind, with every argument held untyped
 * and cast only when the body runs. For kind 3 the casts and the bookmark time parse happen on the
 * calling dispatcher. The path lookup and the insert or update then go through the bookmarks DAO
 * on the IO dispatcher, keyed by the recording's path. Any other kind does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body whose kind picks the work. Kind 3 is BookmarksViewModel.addBookmark: on the IO
 * dispatcher a mark at the bookmark time (ms, as text), with no name, is appended to the
 * recording's bookmarks row, and a row is created for a recording that has none yet.
 */
class FileListWalker(
    @JvmField val viewModel: Any?,
    @JvmField val recordingId: Any?,
    @JvmField val recordingName: Any?,
    @JvmField val recordingPath: Any?,
    @JvmField val bookmarkTime: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val dao = (viewModel as BookmarksViewModel).bookmarksDao
                val name = recordingName as String
                val path = recordingPath as String
                // A bookmark time that is not a whole number, such as "12.5" or an empty text,
                // ends the body before anything is written.
                val mark = BookmarksModel((bookmarkTime as String).toLongOrNull() ?: return, "")
                withContext(Dispatchers.IO) {
                    val row = dao.findByPath(path)
                    if (row == null) {
                        // An id that does not parse is stored as 0.
                        val id = (recordingId as String).toLongOrNull() ?: 0L
                        dao.insert(NewBookmarkTableModel(id, name, path, mutableListOf(mark)))
                    } else {
                        row.bookmarksList.add(mark)
                        dao.updateBookmarks(row.recordingName, row.recordingPath, row.bookmarksList)
                    }
                }
            }
        }
    }
}
