/*
 * Describes the database's version-8 schema to Room. The same five tables appear three times: as
 * CREATE statements for a new file, as DROP statements for a destructive reset, and as column maps
 * for validation. Any schema change must therefore be made in all three places and in
 * IDENTITY_HASH together. Lifecycle events are handed to the owning BaseDatabase, and validation
 * stops at the first table that does not match.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate for schema version 8: creates the five tables of a new install, drops them,
 * and checks after a migration that the tables match what the DAOs read and write. RoomOpenHelper
 * calls it; the identity hash it stores in room_master_table is IDENTITY_HASH.
 */
public final class OpenHelperImpl extends RoomOpenHelper.Delegate {
    /**
     * MD5 of the five CREATE TABLE statements below, joined in order. Room compares it with the
     * hash stored in room_master_table on every open, so it changes whenever the schema does.
     */
    public static final String IDENTITY_HASH = "ea983a3091f85e613b10ec25195b6e01";

    /**
     * The database whose callbacks receive the create and open events.
     */
    public final BaseDatabase database;

    public OpenHelperImpl(BaseDatabase database) {
        // 8 is the schema version Room compares with the version stored in the file to choose
        // between create, migrate and a plain open.
        super(8);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create leave existing tables and their rows alone. The
        // recording table has 15 columns, matching the 15 entries validated below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recording_model_new` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mDirFileName` TEXT NOT NULL, `_mDirPath` TEXT NOT NULL, `_mDirFilesCount` INTEGER NOT NULL, `_mDisplayName` TEXT NOT NULL, `_mPath` TEXT NOT NULL, `_mFileSize` INTEGER NOT NULL, `_mFormattedFileSize` TEXT NOT NULL, `_mModified` INTEGER NOT NULL, `_mFormattedDate` TEXT NOT NULL, `_mFormattedTime` TEXT NOT NULL, `_mDuration` INTEGER NOT NULL, `_mFormattedDuration` TEXT NOT NULL, `_isFav` INTEGER NOT NULL, `_mFilesCount` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_speech_to_text_new` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mItemName` TEXT NOT NULL, `_mItemPath` TEXT NOT NULL, `_speechText` TEXT NOT NULL, `_speechLanguageName` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_to_text` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mItemName` TEXT NOT NULL, `_mItemPath` TEXT NOT NULL, `_speechText` TEXT NOT NULL)");
        // This table's key is _recordingId, and AUTOINCREMENT means an id is never reused after a
        // row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recording_bookmarks_table_new` (`_recordingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mRecordingName` TEXT NOT NULL, `_mRecordingPath` TEXT NOT NULL, `_bookmarksList` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recordings_backup` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mDirFileName` TEXT NOT NULL, `_mDirPath` TEXT NOT NULL, `_mDisplayName` TEXT NOT NULL, `_mPath` TEXT NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping removes every row; IF EXISTS lets this run on a file where a table was never
        // created.
        db.execSQL("DROP TABLE IF EXISTS `tbl_recording_model_new`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_speech_to_text_new`");
        db.execSQL("DROP TABLE IF EXISTS `voice_to_text`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_recording_bookmarks_table_new`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_recordings_backup`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a new file, so the database's
        // creation callbacks see the finished tables.
        this.database.dispatchCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Runs on every open, after the stored identity hash has been checked.
        this.database.dispatchOpen(db);
    }

    /**
     * Each table is read back from the file and compared column by column: name, type affinity,
     * NOT NULL and primary key position. A default value left by ALTER TABLE ADD COLUMN is not
     * compared. The first table that differs makes the result invalid, and Room then throws
     * with the expected and found layouts.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> recordingColumns = new HashMap<>(15);
        // Types are compared by affinity, so "INTEGER" here matches the INTEGER column in the
        // CREATE statement above.
        putColumn(recordingColumns, "_Id", "INTEGER", 1);
        putColumn(recordingColumns, "_mDirFileName", "TEXT", 0);
        putColumn(recordingColumns, "_mDirPath", "TEXT", 0);
        putColumn(recordingColumns, "_mDirFilesCount", "INTEGER", 0);
        putColumn(recordingColumns, "_mDisplayName", "TEXT", 0);
        putColumn(recordingColumns, "_mPath", "TEXT", 0);
        putColumn(recordingColumns, "_mFileSize", "INTEGER", 0);
        putColumn(recordingColumns, "_mFormattedFileSize", "TEXT", 0);
        putColumn(recordingColumns, "_mModified", "INTEGER", 0);
        putColumn(recordingColumns, "_mFormattedDate", "TEXT", 0);
        putColumn(recordingColumns, "_mFormattedTime", "TEXT", 0);
        putColumn(recordingColumns, "_mDuration", "INTEGER", 0);
        putColumn(recordingColumns, "_mFormattedDuration", "TEXT", 0);
        putColumn(recordingColumns, "_isFav", "INTEGER", 0);
        putColumn(recordingColumns, "_mFilesCount", "TEXT", 0);
        // The model name only labels the error message; the comparison uses the table name and the
        // columns.
        RoomOpenHelper.ValidationResult result = validateTable(db, "tbl_recording_model_new", "RecordingItem", recordingColumns);
        // Returning at once means a report names only the first bad table, checked in the order
        // recording, speech, voice_to_text, bookmarks, backup.
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> speechColumns = new HashMap<>(5);
        putColumn(speechColumns, "_Id", "INTEGER", 1);
        putColumn(speechColumns, "_mItemName", "TEXT", 0);
        putColumn(speechColumns, "_mItemPath", "TEXT", 0);
        putColumn(speechColumns, "_speechText", "TEXT", 0);
        putColumn(speechColumns, "_speechLanguageName", "TEXT", 0);
        result = validateTable(db, "tbl_speech_to_text_new", "NewSpeechToTextModel", speechColumns);
        if (!result.isValid) {
            return result;
        }
        // voice_to_text has no _speechLanguageName column, so its map is one entry shorter than
        // the speech table's.
        HashMap<String, TableInfo.Column> voiceToTextColumns = new HashMap<>(4);
        putColumn(voiceToTextColumns, "_Id", "INTEGER", 1);
        putColumn(voiceToTextColumns, "_mItemName", "TEXT", 0);
        putColumn(voiceToTextColumns, "_mItemPath", "TEXT", 0);
        putColumn(voiceToTextColumns, "_speechText", "TEXT", 0);
        result = validateTable(db, "voice_to_text", "voice_to_text", voiceToTextColumns);
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> bookmarkColumns = new HashMap<>(4);
        // The bookmarks key column is _recordingId, not _Id, and the column names must match
        // exactly.
        putColumn(bookmarkColumns, "_recordingId", "INTEGER", 1);
        putColumn(bookmarkColumns, "_mRecordingName", "TEXT", 0);
        putColumn(bookmarkColumns, "_mRecordingPath", "TEXT", 0);
        putColumn(bookmarkColumns, "_bookmarksList", "TEXT", 0);
        result = validateTable(db, "tbl_recording_bookmarks_table_new", "NewBookmarkTableModel", bookmarkColumns);
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> backupColumns = new HashMap<>(5);
        putColumn(backupColumns, "_Id", "INTEGER", 1);
        putColumn(backupColumns, "_mDirFileName", "TEXT", 0);
        putColumn(backupColumns, "_mDirPath", "TEXT", 0);
        putColumn(backupColumns, "_mDisplayName", "TEXT", 0);
        putColumn(backupColumns, "_mPath", "TEXT", 0);
        // The last table's result is returned as is, valid or not.
        return validateTable(db, "tbl_recordings_backup", "NewRecordingsBackupModel", backupColumns);
    }

    /**
     * Every column of the schema is NOT NULL; primaryKeyPosition is 1 for the id column and 0
     * for the rest.
     */
    private static void putColumn(HashMap<String, TableInfo.Column> columns, String name, String type, int primaryKeyPosition) {
        // A null default with CREATED_FROM_ENTITY marks this as the expected column, so the
        // default found in the file is not checked against anything.
        columns.put(name, new TableInfo.Column(name, type, true, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }

    private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase db, String tableName, String modelName, HashMap<String, TableInfo.Column> columns) {
        // Empty foreign-key and index sets mean the expected table declares none, so a table in
        // the file that has a foreign key or an index fails the comparison.
        TableInfo expected = new TableInfo(tableName, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // read() takes the table's actual layout from the file; a missing table comes back with no
        // columns and so never equals the expected layout.
        TableInfo found = TableInfo.read(db, tableName);
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, tableName + "(" + modelName + ").\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
