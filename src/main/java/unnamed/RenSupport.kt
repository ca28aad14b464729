/*
 * Accessors and rename helpers that let the rename flow reach app objects under the names it uses.
 * The storage-path helper is looked up through the component on every read and is not cached here.
 * moveRecordingRows does the database work: it rewrites the name and path columns of three tables
 * for every row whose path equals the old one. updateItemPaths is only a receiver-style way in to
 * it.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

/** The voice-changer recorder's storage-folder helper, taken from the app's component. */
val VoiceChangerRecorderActivity.internalStoragePathsProvider: InternalStoragePathsProvider
    get() = mAppClass.component.internalStoragePathsProvider.get()

/**
 * After a rename on disk: the recording's rows in tbl_recording_model_new, tbl_speech_to_text_new
 * and tbl_recording_bookmarks_table_new take the new name and path. This runs at once, on the
 * caller's thread: the favourite, speech-text and bookmark lookups the rename starts next ask for
 * the old path and must find the rows already moved (removeBookmarks deletes what it still finds
 * there).
 */
fun moveRecordingRows(oldPath: String, newName: String, newPath: String) {
    val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
    try {
        // The three updates run as separate statements, so if a later one throws, the earlier
        // tables already hold the new path. The exception is only logged, and the caller is not
        // told.
        val db = component.databaseProvider.get().openHelper.writableDatabase
        // Example: renaming /x/a.wav to /x/b.wav gives every row with path /x/a.wav the name b.wav
        // and the path /x/b.wav. Bound arguments keep quotes in names out of the SQL text, and no
        // matching row is not an error.
        db.execSQL("UPDATE tbl_recording_model_new SET _mDisplayName = ?, _mPath = ? WHERE _mPath = ?", arrayOf<Any?>(newName, newPath, oldPath))
        db.execSQL("UPDATE tbl_speech_to_text_new SET _mItemName = ?, _mItemPath = ? WHERE _mItemPath = ?", arrayOf<Any?>(newName, newPath, oldPath))
        db.execSQL("UPDATE tbl_recording_bookmarks_table_new SET _mRecordingName = ?, _mRecordingPath = ? WHERE _mRecordingPath = ?", arrayOf<Any?>(newName, newPath, oldPath))
    } catch (e: Exception) {
        android.util.Log.e("Rename", "rows not moved: ${e.message}")
    }
}

/**
 * A recording of a list was renamed on disk (the list's general listener, which may be unset):
 * its rows move to the new name and path.
 */
fun SelectionListener?.updateItemPaths(oldName: String, oldPath: String, newName: String, newPath: String) {
    // Works the same on a null receiver, because rows are found by oldPath alone.
    moveRecordingRows(oldPath, newName, newPath)
}

/** The object a dispatcher was made for (its target), under the name the rename flow reads it by. */
val EventDispatcher2.owner: Any?
    get() = target

/** The private folder screen's recordings (its audioList rows), whose entries the rename keeps in step. */
val com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity.filesList: List<RecordingItem>
    get() = audioList.filterIsInstance<RecordingItem>()

/** The row id and label of a recording, under the names the rename callbacks read them by. */
val RecordingItem.recordingGroup: Int
    get() = id

val RecordingItem.recordingSubgroup: String
    get() = label
