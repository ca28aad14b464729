/*
 * Builds a version-1 avr_database file by hand with plain SQLiteDatabase, then opens it through
 * Room with all seven migrations chained. Room therefore upgrades the file from 1 to 8 on first
 * access. The test checks the final version, the exact set of app tables, and that the old row
 * reads back with the new columns' defaults. The opened database is kept in a field so @After
 * closes it even when an assertion fails.
 */
package com.galtanex.recordaudio.roomDb

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.RecordingItem

// The manifest's AppClass is not in the build yet; the database needs only a Context.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set when openAppDatabase builds the database and null until then, so closeDatabase only
     * closes one that was actually opened.
     */
    private var database: ApplicationDatabase? = null

    /**
     * Same builder calls as ServiceProviderFactory case 7.
     */
    private fun openAppDatabase(): ApplicationDatabase =
        Room.databaseBuilder(context, ApplicationDatabase::class.java, "avr_database")
            .addMigrations(
                ApplicationDatabase.MIGRATION_1_2, ApplicationDatabase.MIGRATION_2_3,
                ApplicationDatabase.MIGRATION_3_4, ApplicationDatabase.MIGRATION_4_5,
                ApplicationDatabase.MIGRATION_5_6, ApplicationDatabase.MIGRATION_6_7,
                ApplicationDatabase.MIGRATION_7_8
            )
            .allowMainThreadQueries()
            .build()
            .also { database = it }

    @After
    fun closeDatabase() {
        database?.close()
    }

    @Test
    fun migrationsTakeVersion1FileToVersion8() {
        val file = context.getDatabasePath("avr_database")
        // The databases directory may not exist yet in a fresh sandbox; mkdirs creates it before
        // SQLite opens the file.
        file.parentFile?.mkdirs()
        // Version 1: the recordings table without _isFav and _mFilesCount, one row in it.
        val v1 = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Uses the same table and column names as the app's recordings table, without the two
        // columns the later migrations add.
        v1.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recording_model_new` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_mDirFileName` TEXT NOT NULL, `_mDirPath` TEXT NOT NULL, `_mDirFilesCount` INTEGER NOT NULL, `_mDisplayName` TEXT NOT NULL, `_mPath` TEXT NOT NULL, `_mFileSize` INTEGER NOT NULL, `_mFormattedFileSize` TEXT NOT NULL, `_mModified` INTEGER NOT NULL, `_mFormattedDate` TEXT NOT NULL, `_mFormattedTime` TEXT NOT NULL, `_mDuration` INTEGER NOT NULL, `_mFormattedDuration` TEXT NOT NULL)")
        v1.execSQL(
            "INSERT INTO `tbl_recording_model_new` (`_mDirFileName`,`_mDirPath`,`_mDirFilesCount`,`_mDisplayName`,`_mPath`,`_mFileSize`,`_mFormattedFileSize`,`_mModified`,`_mFormattedDate`,`_mFormattedTime`,`_mDuration`,`_mFormattedDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any>("Old", "/sdcard/Old", 1, "a.wav", "/sdcard/Old/a.wav", 10L, "10 B", 5L, "01/01/2020", "01:00 AM", 1000L, "00:01")
        )
        v1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Adds a room_master_table row like the one Room keeps, so the file looks like one Room
        // created.
        v1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any>("version 1"))
        // Setting the user version to 1 is what makes Room see an upgrade to 8 when it opens the
        // file.
        v1.version = 1
        v1.close()

        // Opening through Room runs MIGRATION_1_2 through MIGRATION_7_8 in order. A missing step
        // in the chain would make Room throw instead of upgrading. allowMainThreadQueries lets the
        // DAO be called from the test thread.
        val db = openAppDatabase()
        val sqlite = db.openHelper.writableDatabase
        assertEquals(8, sqlite.version)
        val tables = ArrayList<String>()
        // Leaves out SQLite's and Room's bookkeeping tables so only the app's tables are compared;
        // ORDER BY name gives the alphabetical order the expected list uses.
        sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table') ORDER BY name").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        // tbl_recording_model_new is the only table the version-1 file had, so the migrations
        // created the other four. The old row keeps _Id 1 and reads back with false and "0" in the
        // columns they added.
        assertEquals(
            listOf("tbl_recording_bookmarks_table_new", "tbl_recording_model_new", "tbl_recordings_backup", "tbl_speech_to_text_new", "voice_to_text"),
            tables
        )
        // The old row survives with the defaults of the added columns.
        assertEquals(
            RecordingItem(1, "Old", "/sdcard/Old", 1, "a.wav", "/sdcard/Old/a.wav", 10L, "10 B", 5L, "01/01/2020", "01:00 AM", 1000L, "00:01", false, "0"),
            db.getRecordingDao().findByPath("/sdcard/Old/a.wav")
        )
    }
}
