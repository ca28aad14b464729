/*
 * Implements the bookmark DAO with hand-written SQL over Room's RoomDatabase. findByPath reads
 * through a pooled RoomSQLiteQuery and a cursor, decoding the bookmark list with Gson. The four
 * writes each compile a statement, bind its arguments and run it inside a transaction that commits
 * only after setTransactionSuccessful. Every method first checks that it is not inside a
 * suspending transaction, because these calls block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import java.util.List;

public final class AdDao_Impl extends AdDao {
    private final RoomDatabase __db;

    public AdDao_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
    }

    @Override
    public NewBookmarkTableModel findByPath(String path) {
        // Acquired from Room's shared query pool; the finally block closes the cursor and then
        // releases the query so the pool can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", 1);
        query.bindString(1, path);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Each of these lookups throws IllegalArgumentException if the table lacks that
            // column, before any row is read.
            int recordingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_recordingId");
            int recordingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mRecordingName");
            int recordingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mRecordingPath");
            int bookmarksListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_bookmarksList");
            NewBookmarkTableModel bookmarkTableModel = null;
            // Only the first row is read. There is no ORDER BY, so when several rows share the
            // path, SQLite decides which one comes first.
            if (cursor.moveToFirst()) {
                // _bookmarksList holds the marks as a Gson JSON array of their times and names, for
                // example [{"bookmarkDuration":1500,"bookmarkName":"Mark_1"}].
                List<BookmarksModel> bookmarksList = new Gson().fromJson(cursor.getString(bookmarksListIndex), new RecordingListTypeToken().getType());
                bookmarkTableModel = new NewBookmarkTableModel(cursor.getLong(recordingIdIndex), cursor.getString(recordingNameIndex), cursor.getString(recordingPathIndex), bookmarksList);
            }
            return bookmarkTableModel;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteByPath(String path) {
        this.__db.assertNotSuspendingTransaction();
        // Matched with LIKE, unlike findByPath's =, so SQLite treats % and _ in path as wildcards
        // and ignores ASCII letter case.
        SupportSQLiteStatement statement = this.__db.compileStatement("DELETE FROM tbl_recording_bookmarks_table_new  WHERE _mRecordingPath LIKE ? ");
        statement.bindString(1, path);
        // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful and
        // the delete is rolled back.
        this.__db.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return deleted;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(NewBookmarkTableModel model) {
        this.__db.assertNotSuspendingTransaction();
        // nullif binds NULL in place of an id of 0. OR ABORT makes a constraint conflict fail the
        // statement with an exception; the transaction then ends unmarked, so nothing is kept.
        SupportSQLiteStatement statement = this.__db.compileStatement("INSERT OR ABORT INTO `tbl_recording_bookmarks_table_new` (`_recordingId`,`_mRecordingName`,`_mRecordingPath`,`_bookmarksList`) VALUES (nullif(?, 0),?,?,?)");
        statement.bindLong(1, model.getRecordingId());
        statement.bindString(2, model.getRecordingName());
        statement.bindString(3, model.getRecordingPath());
        // Stored as Gson JSON, the same form findByPath decodes with its type token.
        statement.bindString(4, new Gson().toJson(model.getBookmarksList()));
        this.__db.beginTransaction();
        try {
            long rowId = statement.executeInsert();
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateBookmarks(String name, String path, List<BookmarksModel> bookmarksList) {
        this.__db.assertNotSuspendingTransaction();
        // Name and path are both LIKE matches, so every row matching both patterns gets the same
        // list; 0 comes back when no row matches.
        SupportSQLiteStatement statement = this.__db.compileStatement("UPDATE tbl_recording_bookmarks_table_new SET _bookmarksList = ?  WHERE _mRecordingName LIKE ? AND _mRecordingPath LIKE ? ");
        statement.bindString(1, new Gson().toJson(bookmarksList));
        statement.bindString(2, name);
        statement.bindString(3, path);
        this.__db.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return changed;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int renamePath(String oldName, String oldPath, String newName, String newPath) {
        this.__db.assertNotSuspendingTransaction();
        // Exact = matches on the old path and name: both must equal the stored values, or 0 rows
        // change and the bookmarks stay under the old pair.
        SupportSQLiteStatement statement = this.__db.compileStatement("UPDATE tbl_recording_bookmarks_table_new SET _mRecordingPath = ?, _mRecordingName=? WHERE _mRecordingPath = ? AND _mRecordingName=?");
        statement.bindString(1, newPath);
        statement.bindString(2, newName);
        statement.bindString(3, oldPath);
        statement.bindString(4, oldName);
        this.__db.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return changed;
        } finally {
            this.__db.endTransaction();
        }
    }

    /** The converter the bookmark statements use for _bookmarksList: Gson, as findByPath reads it. */
    public final Gson converters = new Gson();
}
