package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class BookmarksViewModel(
    val bookmarksDao: AdDao) : ViewModel() {

    fun clearBookmarks(recordingId: String) {
        CoroutineLauncher.launch(
            scope = viewModelScope,
            block = MonetizationActionLambda(this, recordingId, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }

    /**
     * This blocks the caller until the database call returns, and the result may be null.
     */
    fun getRecordingBookmarks(recordingId: String): NewBookmarkTableModel? {
        return with(bookmarksDao) {
            AppState.performBlocking(
                database,
                true,
                false,
                AdLoadTask(recordingId, this, 2)
            )
        }
    }

    /**
     * The callback runs from the coroutine launched in the view model scope, not before this
     * method returns.
     */
    fun loadBookmarks(recordingId: String, callback: (NewBookmarkTableModel?) -> Any?) {
        CoroutineLauncher.launch(
            scope = viewModelScope,
            block = PlacementLoadCoroutine(callback, this, recordingId, null, 0)
        )
    }

    fun removeBookmarks(
        recordingId: String,
        callback: (Boolean) -> Unit
    ) {
        CoroutineLauncher.launch(
            scope = viewModelScope,
            block = CaseCoroutine(this, recordingId, callback, null, 3)
        )
    }

    fun addBookmark(
        recordingId: String,
        recordingName: String,
        recordingPath: String,
        bookmarkTime: String
    ) {
        CoroutineLauncher.launch(
            scope = viewModelScope,
            block =
                FileListWalker(
                    this,
                    recordingId,
                    recordingName,
                    recordingPath,
                    bookmarkTime,
                    null,
                    3,
                )
        )
    }

    /**
     * The rename flow's call shape (row id, label, new name, new path): the bookmarks kept for the
     * recording's row take its new name and path.
     */
    fun addBookmark(recordingId: Int, label: String, name: String, path: String) {
        Thread {
            try {
                bookmarksDao.database.openHelper.writableDatabase.execSQL(
                    "UPDATE tbl_recording_bookmarks_table_new SET _mRecordingName = ?, _mRecordingPath = ? WHERE _recordingId = ?",
                    arrayOf<Any?>(name, path, recordingId)
                )
            } catch (e: Exception) {
                android.util.Log.e("Bookmarks", "not moved: ${e.message}")
            }
        }.start()
    }

    /**
     * The bookmarks of the recording id (their row's _recordingId) go, in the row lane;
     * callback then hears true on the main thread.
     */
    fun deleteForFile(id: Int, callback: (Any?) -> Any?) {
        writeRecordingRows(viewModelScope, callback) { db ->
            db.execSQL("DELETE FROM tbl_recording_bookmarks_table_new WHERE _recordingId = ?", arrayOf<Any?>(id))
        }
    }

    /** Hands callback whether the recording at path has bookmarks (a row of tbl_recording_bookmarks_table_new), on the main thread. */
    fun findByPath(path: String, callback: (Boolean) -> Unit) {
        readRecordingRows(viewModelScope, { db ->
            db.query("SELECT 1 FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", arrayOf<Any?>(path)).use { it.moveToFirst() }
        }, callback)
    }

    /** [deleteForFile] with no one to tell: the bookmarks of the recording row id go (FlagObserver). */
    fun delete(id: Int) = deleteForFile(id) { it }
}
