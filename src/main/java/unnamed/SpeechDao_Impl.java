/*
 * Runs the speech-to-text DAO's two statements through Room's low-level API. A lookup by recording
 * path maps the first matching row into a NewSpeechToTextModel, and an update by path replaces the
 * text inside a transaction. Both are blocking and first assert they are not running inside a
 * suspending Room transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SpeechDao_Impl extends SpeechDao {
    private final RoomDatabase __db;

    public SpeechDao_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
    }

    @Override
    public NewSpeechToTextModel getSpeechText(String path) {
        // The query comes from Room's shared pool and must be released, which the finally does
        // after closing the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from tbl_speech_to_text_new WHERE _mItemPath = ?", 1);
        query.bindString(1, path);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are resolved by column name, so a missing column throws
            // IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_Id");
            int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mItemName");
            int itemPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_mItemPath");
            int speechTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_speechText");
            int speechLanguageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_speechLanguageName");
            NewSpeechToTextModel speechToTextModel = null;
            // Only the first row is read, so if several rows share a path the rest are ignored; no
            // row leaves the result null.
            if (cursor.moveToFirst()) {
                speechToTextModel = new NewSpeechToTextModel(cursor.getInt(idIndex), cursor.getString(itemNameIndex), cursor.getString(itemPathIndex), cursor.getString(speechTextIndex), cursor.getString(speechLanguageNameIndex));
            }
            return speechToTextModel;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int updateSpeechText(String path, String text) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement =
                this.__db.compileStatement("UPDATE tbl_speech_to_text_new SET _speechText = ? WHERE _mItemPath = ?");
        statement.bindString(1, text);
        statement.bindString(2, path);
        // The statement is compiled before the transaction begins; executeUpdateDelete returns the
        // number of changed rows, 0 when no row has that path.
        this.__db.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the update back, as it does when
            // executeUpdateDelete throws.
            this.__db.setTransactionSuccessful();
            return changed;
        } finally {
            this.__db.endTransaction();
        }
    }
}
