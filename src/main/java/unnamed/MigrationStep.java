/*
 * Upgrades the recordings database for Room one schema version at a time. Each instance covers one
 * version step, and kind picks the single statement it runs. Steps 10, 11, 12 and 16 create
 * tables; steps 13, 14 and 15 add NOT NULL columns with defaults.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step from startVersion to endVersion; kind selects the SQL, 10 for 1 to 2 up to 16
 * for 7 to 8. Version 1 holds only tbl_recording_model_new, without _isFav and _mFilesCount.
 * Each step adds one table or one column, so after step 16 the tables are those OpenHelperImpl
 * creates for a new install.
 *
 * The first commit holds none of this SQL. The steps are rebuilt from the version 8 tables: the
 * columns whose names break the _m pattern (_isFav, _mFilesCount read as text,
 * _speechLanguageName) are taken as later additions, and so are the tables other than the
 * recordings table. The real upgrade history of installed copies may differ.
 */
public final class MigrationStep extends Migration {
    /**
     * Must match the version pair given to the constructor, for example kind 13 for the step from
     * 4 to 5; otherwise another step's SQL runs.
     */
    public final int kind;

    /**
     * i and i2 are the start and end versions handed to Room; i3 is the kind.
     */
    public MigrationStep(int i, int i2, int i3) {
        super(i, i2);
        this.kind = i3;
    }

    /**
     * Room runs the steps in version order inside one transaction and then checks the result
     * against OpenHelperImpl.onValidateSchema. Added NOT NULL columns need a DEFAULT so that
     * existing rows get a value.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // A null db fails here with a NullPointerException before any SQL runs.
        db.getClass();
        switch (this.kind) {
            case 10:
                // IF NOT EXISTS lets the step run on a database that already has the table without
                // failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `voice_to_text` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mItemName` TEXT NOT NULL, `_mItemPath` TEXT NOT NULL, `_speechText` TEXT NOT NULL)");
                return;
            case 11:
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_speech_to_text_new` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mItemName` TEXT NOT NULL, `_mItemPath` TEXT NOT NULL, `_speechText` TEXT NOT NULL)");
                return;
            case 12:
                // The bookmarks table is keyed by _recordingId, not _Id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recording_bookmarks_table_new` (`_recordingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mRecordingName` TEXT NOT NULL, `_mRecordingPath` TEXT NOT NULL, `_bookmarksList` TEXT NOT NULL)");
                return;
            case 13:
                // Rows that existed before this step read as not favourite.
                db.execSQL("ALTER TABLE `tbl_recording_model_new` ADD COLUMN `_isFav` INTEGER NOT NULL DEFAULT 0");
                return;
            case 14:
                // "0" is the value every caller puts in _mFilesCount.
                db.execSQL("ALTER TABLE `tbl_recording_model_new` ADD COLUMN `_mFilesCount` TEXT NOT NULL DEFAULT '0'");
                return;
            case 15:
                // Speech rows stored before this step get an empty language name.
                db.execSQL("ALTER TABLE `tbl_speech_to_text_new` ADD COLUMN `_speechLanguageName` TEXT NOT NULL DEFAULT ''");
                return;
            case 16:
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recordings_backup` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mDirFileName` TEXT NOT NULL, `_mDirPath` TEXT NOT NULL, `_mDisplayName` TEXT NOT NULL, `_mPath` TEXT NOT NULL)");
                return;
            default:
                // An unmapped kind throws, which aborts the migration and its transaction.
                throw new IllegalStateException("No migration SQL for kind " + this.kind);
        }
    }
}
