/*
 * Serves the favourites and trash screens. It reads and writes rows of the recordings database
 * through the app component's database provider, and lists trash and private-folder files from the
 * app's external files folder. It answers favourite lookups through callbacks or LiveData. Single
 * writes are launched on the view model scope with the IO dispatcher, while row-lane writes go
 * through writeRecordingRows. Some lookups return at once and block the caller, while others
 * answer later through a callback, so a caller must pick the form that fits its thread.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model of the favourites lists; the recordings adapters keep it for their rows' actions.
 * favoritesDao is the recordings table (tbl_recording_model_new, whose _isFav marks a favourite);
 * the screen that owns the view model sets it.
 */
class FavouritesViewModel : ViewModel() {
    /**
     * Reading this field, or dao, before the owning screen sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favoritesDao: AdSdkManager

    /**
     * Stores a recording's backup row (tbl_recordings_backup), replacing the row with its id, off
     * the main thread. The values are bound, not spliced into the SQL.
     */
    fun saveBackup(model: NewRecordingsBackupModel) {
        // The component is fetched on the calling thread; only the write itself moves to the IO
        // dispatcher.
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            // INSERT OR REPLACE deletes any row with the same _Id and inserts a new one, so
            // columns of the old row that are not listed here are not carried over.
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO tbl_recordings_backup (_Id, _mDirFileName, _mDirPath, _mDisplayName, _mPath) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any?>(model.id, model.mDirFileName, model.mDirPath, model.displayName, model.path)
            )
        }
    }

    /**
     * Stores a recording's favourite flag (its isFav) in tbl_recording_model_new, off the main
     * thread; the row is matched by path. The values are bound, not spliced into the SQL.
     */
    fun updateItem(item: RecordingItem) {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            // Only the flag changes. A path with no row leaves the table untouched, and every row
            // sharing the path gets the same flag.
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "UPDATE tbl_recording_model_new SET _isFav = ? WHERE _mPath = ?",
                arrayOf<Any?>(if (item.isFav) 1 else 0, item.path)
            )
        }
    }

    /** The last trash listing TrashActivity showed (public or private side). */
    var folderFiles: ArrayList<Any> = ArrayList()

    /** The last listing of the private folder's trash. */
    var privateFolderFiles: ArrayList<Any> = ArrayList()

    /**
     * Files of one side of the trash: the folder named from (PublicTrashFolder or
     * PrivateTrashFolder) in the app's external files folder, or folderName there for any other
     * value; newest first. Reads the file system, so callers run it off the main thread.
     */
    fun getFolderFiles(folderName: String, from: String): ArrayList<Any> {
        // Example: when from equals the public trash constant, that folder is listed and
        // folderName is ignored; any other from lists folderName instead.
        val name = if (from == MediaUtils.PUBLIC_TRASH_FOLDER || from == MediaUtils.PRIVATE_TRASH_FOLDER) from else folderName
        return listNewestFirst(java.io.File(com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null), name))
    }

    /** Files of folderName inside the private folder (Playlist Private Folder), newest first. */
    fun getPrivateFolderFiles(folderName: String): ArrayList<Any> =
        listNewestFirst(java.io.File(com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null), "Playlist Private Folder/" + folderName))

    /**
     * listFiles gives null for a missing folder or a path that is not a folder, and that becomes
     * an empty list. Subfolders are left out.
     */
    private fun listNewestFirst(folder: java.io.File): ArrayList<Any> =
        ArrayList(folder.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList())

    /**
     * Marks the recording at the favourite's path as a favourite (_isFav = 1 in
     * tbl_recording_model_new), off the main thread. The values are bound, not spliced into the SQL.
     */
    fun addFavourite(favourite: FavouriteRecording) {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "UPDATE tbl_recording_model_new SET _isFav = ? WHERE _mPath = ?",
                arrayOf<Any?>(1, favourite.path)
            )
        }
    }

    /**
     * The recordings of one side from tbl_recording_model_new: the public side is every row
     * outside the private folder (Playlist Private Folder), the private side the rows inside it.
     * Reads the database, so callers run it off the main thread.
     */
    fun loadRecordings(isPublic: Boolean): List<RecordingItem> {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        // Wrapping the folder name in separators makes it match only as a whole path segment, not
        // as part of a longer file or folder name.
        val privateFolder = java.io.File.separator + MediaUtils.PLAYLIST_PRIVATE_FOLDER + java.io.File.separator
        val recordings = ArrayList<RecordingItem>()
        // Every row is read and filtered in memory, so each call scans the whole table.
        component.databaseProvider.get().openHelper.readableDatabase.query("SELECT * FROM tbl_recording_model_new").use { cursor ->
            while (cursor.moveToNext()) {
                val item = recordingItemFromColumns(
                    cursor.getInt(cursor.getColumnIndexOrThrow("_Id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mDirFileName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mDirPath")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("_mDirFilesCount")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mDisplayName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mPath")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("_mFileSize")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mFormattedFileSize")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("_mModified")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mFormattedDate")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mFormattedTime")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("_mDuration")),
                    cursor.getString(cursor.getColumnIndexOrThrow("_mFormattedDuration")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("_isFav")) != 0,
                    cursor.getString(cursor.getColumnIndexOrThrow("_mFilesCount"))
                )
                // Each row goes to exactly one side. Example: a path of /x/Playlist Private
                // Folder/a.mp3 with isPublic true gives true != true, which is false, so the row
                // is skipped; with isPublic false it is kept.
                if (item.path.contains(privateFolder) != isPublic) recordings.add(item)
            }
        }
        return recordings
    }

    /**
     * The favourite recordings (rows of tbl_recording_model_new with _isFav set) outside the public
     * trash, loaded off the main thread into the returned LiveData.
     */
    fun getAllRecordings(): androidx.lifecycle.LiveData<List<RecordingItem>> {
        val result = androidx.lifecycle.MutableLiveData<List<RecordingItem>>()
        viewModelScope.launch(Dispatchers.IO) {
            // The two sides together cover every row once. postValue hands the list to observers
            // on the main thread, and the LiveData holds no value until then.
            result.postValue((loadRecordings(true) + loadRecordings(false)).filter { it.isFav && java.io.File(it.path).parentFile?.name != MediaUtils.PUBLIC_TRASH_FOLDER })
        }
        return result
    }

    /**
     * Hands callback whether the recording at path is a favourite (_isFav of its row in
     * tbl_recording_model_new; false without a row). The lookup runs off the main thread, so the
     * answer comes after this call returns.
     */
    fun loadFavourite(path: String, callback: (Any?) -> Any?) {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the lookup counts as no row, so the callback gets false instead
            // of the coroutine failing.
            val row = try {
                component.databaseProvider.get().getRecordingDao().findByPath(path)
            } catch (e: Exception) {
                null
            }
            // The callback runs on the IO dispatcher, not the main thread. The callback form of
            // findByPath moves the answer to the main thread.
            callback.invoke(row?.isFav ?: false)
        }
    }

    /** The path of the recording whose rename sheet is open, if any. */
    var renamingPath: String? = null

    fun isRenaming(path: String): Boolean = path == renamingPath

    /**
     * Hands callback the favourite of the recording at path (a FavouriteRecording; null when it is
     * not a favourite or has no row), on the main thread.
     */
    fun observe(path: String, callback: (Any?) -> Any?) {
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        viewModelScope.launch(Dispatchers.IO) {
            val row = try {
                component.databaseProvider.get().getRecordingDao().findByPath(path)
            } catch (e: Exception) {
                null
            }
            // A row that exists but is not marked favourite gives null, the same as a missing row.
            val favourite = if (row != null && row.isFav) {
                // The folder comes from the path's parent directory. It falls back to the row's
                // dirPath only when the path has no parent, as with a bare file name.
                FavouriteRecording(row.id, row.label, java.io.File(path).parent ?: row.dirPath, row.displayName, path)
            } else null
            kotlinx.coroutines.withContext(Dispatchers.Main) { callback.invoke(favourite) }
        }
    }

    /** Hands callback whether the recording at path is a favourite, on the main thread. */
    fun findByPath(path: String, callback: (Boolean) -> Unit) {
        // isFav == true turns the Any? answer into a Boolean, so anything but true, null included,
        // reads as false.
        loadFavourite(path) { isFav ->
            viewModelScope.launch(Dispatchers.Main) { callback.invoke(isFav == true) }
        }
    }

    /** addFavourite in the rename flow's call shape: folder, row id, label, name, path. */
    fun addFavourite(folder: String, id: Int, label: String, name: String, path: String) {
        // The arguments are reordered into FavouriteRecording's id, label, folder, name and path
        // order. Only the path reaches the database.
        addFavourite(FavouriteRecording(id, label, folder, name, path))
    }

    /**
     * A recording deleted for good (RecordingActionListener): its row in
     * tbl_recording_model_new goes, with the speech text kept for its path, in the row lane (values
     * bound).
     */
    fun deleteRecord(id: Int) {
        writeRecordingRows(viewModelScope, null) { db ->
            db.execSQL("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath IN (SELECT _mPath FROM tbl_recording_model_new WHERE _Id = ?)", arrayOf<Any?>(id))
            db.execSQL("DELETE FROM tbl_recording_model_new WHERE _Id = ?", arrayOf<Any?>(id))
        }
    }

    /** Whether the recording row id is marked favourite (_isFav); read now. */
    fun isFavorite(id: Int): Boolean =
        recordingsDatabase().query("SELECT _isFav FROM tbl_recording_model_new WHERE _Id = ?", arrayOf<Any?>(id)).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) != 0
        }

    /** Clears the favourite mark of the recording row id, in the row lane. */
    fun removeFavorite(id: Int) {
        // Only the flag is cleared; the row itself stays.
        writeRecordingRows(viewModelScope, null) { db ->
            db.execSQL("UPDATE tbl_recording_model_new SET _isFav = 0 WHERE _Id = ?", arrayOf<Any?>(id))
        }
    }

    /** Whether the recording at path is marked favourite (_isFav of its row); read now, off the main thread. */
    fun isFavourite(path: String): Boolean =
        recordingsDatabase().query("SELECT _isFav FROM tbl_recording_model_new WHERE _mPath = ?", arrayOf<Any?>(path)).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) != 0
        }

    /**
     * A favourite follows its exported file (ExportFileCoroutine): the row of oldPath takes
     * the output's folder, name and path, in the row lane (values bound).
     */
    fun updateFavourite(folder: String, oldName: String, oldPath: String, newName: String, newPath: String) {
        // Only _mDirPath, _mDisplayName and _mPath change. The favourite flag and the other
        // columns keep their values, so the mark moves with the file.
        writeRecordingRows(viewModelScope, null) { db ->
            db.execSQL(
                "UPDATE tbl_recording_model_new SET _mDirPath = ?, _mDisplayName = ?, _mPath = ? WHERE _mPath = ?",
                arrayOf<Any?>(folder, newName, newPath, oldPath)
            )
        }
    }

    /** Clears the favourite mark of the recording at path, in the row lane. */
    fun removeFavourite(path: String) {
        // A path with no row changes nothing.
        writeRecordingRows(viewModelScope, null) { db ->
            db.execSQL("UPDATE tbl_recording_model_new SET _isFav = 0 WHERE _mPath = ?", arrayOf<Any?>(path))
        }
    }

    /** The path of the recording whose favourite last changed by an export; lists observing it reload. */
    val favouriteChanged = androidx.lifecycle.MutableLiveData<String>()

    /** An export of the recording at path is over (ExportFileCoroutine): favouriteChanged hears it after the row writes. */
    fun refreshFavourite(path: String) {
        // The write block is empty, and the second argument carries the notice. It sets value
        // rather than posting it, so that argument must run on the main thread.
        writeRecordingRows(viewModelScope, { favouriteChanged.value = path }) { }
    }

    /**
     * Marks the recording of item favourite (_isFav of its row by path), in the row lane; a
     * recording without a row yet gets its row, marked (DaoStatementLambda kind 5).
     */
    fun addFavourite(item: RecordingItem) {
        // The update runs first so that the isFavourite read after it sees its effect. Example:
        // for a path with a row, the row is marked, the read gives true and nothing is inserted.
        // For a path with no row, the update touches nothing, the read gives false and a marked
        // copy of item is stored.
        writeRecordingRows(viewModelScope, null) { db ->
            db.execSQL("UPDATE tbl_recording_model_new SET _isFav = 1 WHERE _mPath = ?", arrayOf<Any?>(item.path))
            if (!isFavourite(item.path)) DaoStatementLambda(5, null, item.copy(isFav = true))
                .invoke((ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).databaseProvider.get())
        }
    }

    /** The recordings table's DAO (favoritesDao) under the name the favourites update reads its database by. */
    val dao: AdSdkManager
        get() = favoritesDao

    /**
     * Whether the recording at path is a favourite (its row's _isFav; false without a row), read at
     * once: the imported-files list's UI-thread lookup (SwitchRunnable2 kind 25) waits for it.
     */
    fun findByPath(path: String): Boolean = isFavourite(path)
}
