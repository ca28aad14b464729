/*
 * Writes one row through a Room database's underlying SQLite connection, with kind choosing the
 * table and the item's type. invoke receives the RoomDatabase as its argument and opens the
 * writable database. It puts the item's fields into ContentValues and inserts them with
 * CONFLICT_REPLACE. The result is the value returned by SQLiteDatabase.insert: the new row id, or
 * -1 when the insert fails.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.google.gson.Gson

/**
 * A write of one row through a DAO's database, run through AppState.performBlocking (which hands
 * over the database); kind picks the table. Values go in as bound parameters (ContentValues).
 * Kind 0: the bookmarks row of a recording (its marks as a Gson array, as AdDao_Impl reads them),
 * replacing the one with the same id; returns the row id. Kind 5: a recording row of
 * tbl_recording_model_new (the favourites list reads _isFav); returns the row id.
 */
class DaoStatementLambda(@JvmField val kind: Int, @JvmField val dao: Any?, @JvmField val item: Any?) : (Any?) -> Long {
    override fun invoke(connection: Any?): Long {
        val db = (connection as RoomDatabase).openHelper.writableDatabase
        return when (kind) {
            0 -> {
                val bookmark = item as NewBookmarkTableModel
                val values = ContentValues()
                // A recordingId of 0 is left out, so the column takes its default or a key SQLite
                // assigns. Any other id is written, and CONFLICT_REPLACE overwrites a row it
                // clashes with.
                if (bookmark.recordingId != 0L) values.put("_recordingId", bookmark.recordingId)
                values.put("_mRecordingName", bookmark.recordingName)
                values.put("_mRecordingPath", bookmark.recordingPath)
                // The whole marks list is stored as one JSON text column.
                values.put("_bookmarksList", Gson().toJson(bookmark.bookmarksList))
                db.insert("tbl_recording_bookmarks_table_new", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            else -> {
                val recording = item as RecordingItem
                val values = ContentValues()
                // As with the bookmark, an id of 0 leaves _Id unset rather than writing 0 into it.
                if (recording.id != 0) values.put("_Id", recording.id)
                values.put("_mDirFileName", recording.dirFileName)
                values.put("_mDirPath", recording.dirPath)
                values.put("_mDirFilesCount", recording.dirFilesCount)
                values.put("_mDisplayName", recording.displayName)
                values.put("_mPath", recording.path)
                values.put("_mFileSize", recording.fileSize)
                values.put("_mFormattedFileSize", recording.formattedFileSize)
                values.put("_mModified", recording.modified)
                values.put("_mFormattedDate", recording.formattedDate)
                values.put("_mFormattedTime", recording.formattedTime)
                values.put("_mDuration", recording.duration)
                values.put("_mFormattedDuration", recording.formattedDuration)
                // SQLite has no boolean type, so isFav is stored as 1 or 0.
                values.put("_isFav", if (recording.isFav) 1 else 0)
                values.put("_mFilesCount", recording.filesCount)
                db.insert("tbl_recording_model_new", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }
}
