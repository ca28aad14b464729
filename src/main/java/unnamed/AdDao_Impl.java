package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AdDao_Impl extends AdDao {
    private final RoomDatabase __db;

    public AdDao_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
    }

    @Override
    public NewBookmarkTableModel findByPath(String path) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", 1);
        query.bindString(1, path);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int recordingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_recordingId");
            int recordingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mRecordingName");
            int recordingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mRecordingPath");
            int bookmarksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_bookmarksList");
            NewBookmarkTableModel bookmarkTableModel = null;
            if (cursor.moveToFirst()) {
                // _bookmarksList holds the marks as a Gson JSON array of numbers, for example
                // "[1500,42000]".
                List<Long> bookmarksList = new Gson().fromJson(cursor.getString(bookmarksListIndex), new TypeToken<List<Long>>() {
                }.getType());
                bookmarkTableModel = new NewBookmarkTableModel(cursor.getLong(recordingIdIndex), cursor.getString(recordingNameIndex), cursor.getString(recordingPathIndex), bookmarksList);
            }
            return bookmarkTableModel;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
