/*
 * Moves the favourite and speech-text table work of two view models off the main thread. Each
 * continuation switches to the IO dispatcher for its read or write. Where a caller waits for an
 * answer, it switches back to the main dispatcher to deliver it. Writes run as raw statements with
 * bound values on the writable database behind each view model's DAO. FavouriteQueryCallable turns
 * a prepared Room query into recording items for whoever runs it.
 */
package unnamed

import com.galtanex.recordaudio.roomDb.FavouriteViewModel
import com.galtanex.recordaudio.roomDb.SpeechToTextViewModel
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/*
 * The coroutine bodies and query of com.galtanex.recordaudio.roomDb.FavouriteViewModel (rows of
 * tbl_recording_model_new, whose _isFav marks a favourite) and SpeechToTextViewModel (rows of
 * tbl_speech_to_text_new). Each runs its database work on the IO dispatcher with bound values;
 * callbacks hear back on the main thread.
 */

/** Every recording row of the view model's query (kind 0), in the query's order. */
class FavouriteQueryCallable(
    @JvmField val dao: AdSdkManager,
    @JvmField val kind: Int,
    @JvmField val query: androidx.room.RoomSQLiteQuery
) : Callable<List<RecordingItem>> {
    /**
     * Columns are looked up by name, so a query that leaves out any of the fifteen columns throws
     * IllegalArgumentException instead of returning partial rows.
     */
    override fun call(): List<RecordingItem> {
        val rows = ArrayList<RecordingItem>()
        // use closes the cursor even when building a row throws. An empty result gives an empty
        // list.
        androidx.room.util.query(dao.database, query, false, null).use { c ->
            while (c.moveToNext()) {
                // _isFav is stored as an integer, and any non-zero value counts as a favourite.
                rows += RecordingItem(
                    c.getInt(c.getColumnIndexOrThrow("_Id")), c.getString(c.getColumnIndexOrThrow("_mDirFileName")),
                    c.getString(c.getColumnIndexOrThrow("_mDirPath")), c.getInt(c.getColumnIndexOrThrow("_mDirFilesCount")),
                    c.getString(c.getColumnIndexOrThrow("_mDisplayName")), c.getString(c.getColumnIndexOrThrow("_mPath")),
                    c.getLong(c.getColumnIndexOrThrow("_mFileSize")), c.getString(c.getColumnIndexOrThrow("_mFormattedFileSize")),
                    c.getLong(c.getColumnIndexOrThrow("_mModified")), c.getString(c.getColumnIndexOrThrow("_mFormattedDate")),
                    c.getString(c.getColumnIndexOrThrow("_mFormattedTime")), c.getLong(c.getColumnIndexOrThrow("_mDuration")),
                    c.getString(c.getColumnIndexOrThrow("_mFormattedDuration")), c.getInt(c.getColumnIndexOrThrow("_isFav")) != 0,
                    c.getString(c.getColumnIndexOrThrow("_mFilesCount"))
                )
            }
        }
        return rows
    }
}

/**
 * Both helpers reach the SQLite database that the view model's Room DAO sits on, so the raw
 * statements below write to the same tables Room manages.
 */
private fun FavouriteViewModel.writable() = favouriteDao.database.openHelper.writableDatabase
private fun SpeechToTextViewModel.writable() = speechToTextDao.database.openHelper.writableDatabase

/** Stores the recording's row (replacing one with the same id). */
class AddFavouriteContinuation(
    @JvmField val viewModel: FavouriteViewModel,
    @JvmField val favourite: RecordingItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The write runs inside withContext, so this suspends until it has finished on the IO
        // dispatcher.
        withContext(Dispatchers.IO) { DaoStatementLambda(5, viewModel.favouriteDao, favourite).invoke(viewModel.favouriteDao.database) }
    }
}

/** A renamed recording's row takes its new name and path. */
class UpdateFavouriteContinuation(
    @JvmField val viewModel: FavouriteViewModel,
    @JvmField val displayName: String?,
    @JvmField val oldName: String,
    @JvmField val oldPath: String,
    @JvmField val newName: String?,
    @JvmField val newPath: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null newName or newPath is bound as NULL and written into the row. When no row has
        // oldPath, nothing changes.
        withContext(Dispatchers.IO) {
            viewModel.writable().execSQL(
                "UPDATE tbl_recording_model_new SET _mDisplayName = ?, _mPath = ? WHERE _mPath = ?",
                arrayOf<Any?>(newName, newPath, oldPath)
            )
        }
    }
}

/** Deletes the row of the recording at path. */
class RemoveFavouriteContinuation(
    @JvmField val viewModel: FavouriteViewModel,
    @JvmField val path: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Removing a path that has no row changes nothing and raises no error.
            viewModel.writable().execSQL("DELETE FROM tbl_recording_model_new WHERE _mPath = ?", arrayOf<Any?>(path))
        }
    }
}

/** Tells the callback whether the recording at path is a favourite (false without a row). */
class LoadFavouriteContinuation(
    @JvmField val viewModel: FavouriteViewModel,
    @JvmField val path: String,
    @JvmField val callback: BooleanCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing row and a row whose isFav is false both give false.
        val favourite = withContext(Dispatchers.IO) { viewModel.favouriteDao.findByPath(path)?.isFav ?: false }
        // The answer is delivered on the main thread, so the callback may touch views.
        withContext(Dispatchers.Main) { callback.invoke(favourite) }
    }
}

/** Deletes the speech text of the recording at path (the view model's removeSpeechToText). */
class SpeechToTextSaveContinuation(
    @JvmField val viewModel: SpeechToTextViewModel,
    @JvmField val path: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Every speech-text row with this path is removed, including duplicates for one path.
            viewModel.writable().execSQL("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath = ?", arrayOf<Any?>(path))
        }
    }
}

/** A renamed recording's speech text takes its new name and path. */
class RenameSpeechToTextContinuation(
    @JvmField val viewModel: SpeechToTextViewModel,
    @JvmField val oldName: String,
    @JvmField val oldPath: String,
    @JvmField val newName: String?,
    @JvmField val newPath: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Example: oldPath /rec/a.mp3 renamed to /rec/b.mp3 gives every speech-text row of
            // /rec/a.mp3 the new file's name and path.
            viewModel.writable().execSQL(
                "UPDATE tbl_speech_to_text_new SET _mItemName = ?, _mItemPath = ? WHERE _mItemPath = ?",
                arrayOf<Any?>(newName, newPath, oldPath)
            )
        }
    }
}

/** Tells the callback whether the recording at path has speech text. */
class LoadSpeechToTextContinuation(
    @JvmField val viewModel: SpeechToTextViewModel,
    @JvmField val path: String,
    @JvmField val callback: BooleanCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hasSpeechText reads the database, so it runs on the IO dispatcher; its answer is then
        // handed over on the main thread.
        val has = withContext(Dispatchers.IO) { viewModel.hasSpeechText(path) }
        withContext(Dispatchers.Main) { callback.invoke(has) }
    }
}
