package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdSdkManager_Impl extends AdSdkManager {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecordingItem> __insertionAdapterOfRecordingItem;

    public AdSdkManager_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
        this.__insertionAdapterOfRecordingItem = new EntityInsertionAdapter<RecordingItem>(__db) {
            /**
             * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid.
             */
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `tbl_recording_model_new` (`_Id`,`_mDirFileName`,`_mDirPath`,`_mDirFilesCount`,`_mDisplayName`,`_mPath`,`_mFileSize`,`_mFormattedFileSize`,`_mModified`,`_mFormattedDate`,`_mFormattedTime`,`_mDuration`,`_mFormattedDuration`,`_isFav`,`_mFilesCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            /**
             * The bind order follows the column list above.
             */
            @Override
            protected void bind(SupportSQLiteStatement statement, RecordingItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getDirFileName());
                statement.bindString(3, entity.getDirPath());
                statement.bindLong(4, entity.getDirFilesCount());
                statement.bindString(5, entity.getDisplayName());
                statement.bindString(6, entity.getPath());
                statement.bindLong(7, entity.getFileSize());
                statement.bindString(8, entity.getFormattedFileSize());
                statement.bindLong(9, entity.getModified());
                statement.bindString(10, entity.getFormattedDate());
                statement.bindString(11, entity.getFormattedTime());
                statement.bindLong(12, entity.getDuration());
                statement.bindString(13, entity.getFormattedDuration());
                statement.bindLong(14, entity.isFav() ? 1L : 0L);
                statement.bindString(15, entity.getFilesCount());
            }
        };
    }

    @Override
    public void insert(RecordingItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecordingItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public RecordingItem findByPath(String path) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from tbl_recording_model_new WHERE _mPath = ?", 1);
        query.bindString(1, path);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Columns are found by name, so the column order of the table does not matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_Id");
            int dirFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDirFileName");
            int dirPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mDirPath");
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
            int filesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mFilesCount");
            RecordingItem recordingItem = null;
            if (cursor.moveToFirst()) {
                // _isFav is stored as an integer, and any nonzero value maps to true.
                recordingItem = new RecordingItem(cursor.getInt(idIndex), cursor.getString(dirFileNameIndex), cursor.getString(dirPathIndex), cursor.getInt(dirFilesCountIndex), cursor.getString(displayNameIndex), cursor.getString(pathIndex), cursor.getLong(fileSizeIndex), cursor.getString(formattedFileSizeIndex), cursor.getLong(modifiedIndex), cursor.getString(formattedDateIndex), cursor.getString(formattedTimeIndex), cursor.getLong(durationIndex), cursor.getString(formattedDurationIndex), cursor.getInt(isFavIndex) != 0, cursor.getString(filesCountIndex));
            }
            return recordingItem;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
