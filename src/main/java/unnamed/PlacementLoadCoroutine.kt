package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body whose kind picks the work. Kind 0 is BookmarksViewModel.loadBookmarks: the
 * bookmarks row of the recording at the given path is read on the IO dispatcher and handed, or
 * null when there is none, to the callback on the main thread.
 */
class PlacementLoadCoroutine(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (NewBookmarkTableModel?) -> Any?
                val viewModel = second as BookmarksViewModel
                val path = third as String
                val row = withContext(Dispatchers.IO) { viewModel.bookmarksDao.findByPath(path) }
                withContext(Dispatchers.Main) { callback.invoke(row) }
            }
            10 -> {
                // PrivateFolderActionHandler kind 4: the new private folder at the given path is
                // made on the IO dispatcher, then the result callback reloads the folder list.
                val path = first as String
                val callback = third as PrivateFolderResultCallback
                val made = withContext(Dispatchers.IO) { java.io.File(path).mkdirs() }
                withContext(Dispatchers.Main) { callback.invoke(made) }
            }
        }
    }
}
