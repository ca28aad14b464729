/*
 * Implements the recording lookup with Room. It acquires a pooled query, binds the path, runs it
 * as a cursor and maps the first row into a RecordingItem. The cursor is closed and the query
 * released whatever happens. The call blocks, so it first checks that it is not inside a
 * suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AdSdkManager_Impl extends AdSdkManager {
    private final RoomDatabase __db;

    public AdSdkManager_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
    }

    @Override
    public RecordingItem findByPath(String path) {
        // The path is bound as an argument rather than spliced into the SQL text, so quotes in it
        // are read as plain characters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from tbl_recording_model_new WHERE _mPath = ?", 1);
        query.bindString(1, path);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Columns are found by name, so the column order of the table does not matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_Id");
            int dirFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDirFileName");
            int dirPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDirPath");
            // Each index is passed to the RecordingItem constructor at its parameter's position,
            // so a new column needs both a lookup here and a matching argument there.
            int dirFilesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDirFilesCount");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDisplayName");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mPath");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFileSize");
            int formattedFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFormattedFileSize");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mModified");
            int formattedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFormattedDate");
            int formattedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFormattedTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDuration");
            int formattedDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFormattedDuration");
            int isFavIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_isFav");
            // _mFilesCount is read with getString and reaches RecordingItem as text, unlike
            // _mDirFilesCount, which is read as an int.
            int filesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFilesCount");
            RecordingItem recordingItem = null;
            // moveToFirst is false for an empty result, which leaves recordingItem null.
            if (cursor.moveToFirst()) {
                // _isFav is stored as an integer, and any nonzero value maps to true.
                recordingItem = new RecordingItem(cursor.getInt(idIndex), cursor.getString(dirFileNameIndex), cursor.getString(dirPathIndex), cursor.getInt(dirFilesCountIndex), cursor.getString(displayNameIndex), cursor.getString(pathIndex), cursor.getLong(fileSizeIndex), cursor.getString(formattedFileSizeIndex), cursor.getLong(modifiedIndex), cursor.getString(formattedDateIndex), cursor.getString(formattedTimeIndex), cursor.getLong(durationIndex), cursor.getString(formattedDurationIndex), cursor.getInt(isFavIndex) != 0, cursor.getString(filesCountIndex));
            }
            return recordingItem;
        } finally {
            // Runs even when a column lookup throws, so neither the cursor nor the pooled query is
            // leaked.
            cursor.close();
            query.release();
        }
    }
}
