/*
 * Implements the database. It supplies four lazily built DAOs, the open helper that creates and
 * migrates the schema, and an invalidation tracker over the five tables. It also declares no
 * auto-migrations and maps every DAO to an empty type-converter list. Each DaoProvider is built
 * with this database and an index from 0 to 3; the getters at the end read the matching LazyRef's
 * value and cast it. clearAllTables empties the same five tables that the tracker watches.
 */
package com.galtanex.recordaudio.roomDb

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.AdDao
import unnamed.AdSdkManager
import unnamed.DaoProvider
import unnamed.DataStoreHolder
import unnamed.EmptyTypeList
import unnamed.LazyFactory
import unnamed.LazyRef
import unnamed.ModelHolder
import unnamed.OpenHelperImpl
import unnamed.SpeechDao

class ApplicationDatabase_Impl:ApplicationDatabase() {
    /**
     * The index given to DaoProvider selects the DAO, so it must agree with the cast in the
     * matching getter: 0 speech, 1 bookmark, 2 recording, 3 backup.
     */
    val speechDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 0))

    val bookmarkDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 1))

    val recordingDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 2))

    val backupDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 3))

    override fun createOpenHelper(config:DatabaseConfiguration):SupportSQLiteOpenHelper {
        val ordinaryOpenHelperImpl=OpenHelperImpl(this)
        // RoomOpenHelper runs the delegate: it creates, migrates and validates the schema and
        // checks the identity hash. The file itself is opened through the configured factory.
        val openCallback=RoomOpenHelper(config, ordinaryOpenHelperImpl, OpenHelperImpl.IDENTITY_HASH)
        // A null config.name gives an in-memory database under SupportSQLiteOpenHelper; otherwise
        // it is the file name.
        val sqliteConfig=SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker():ModelHolder {
        val linkedHashMap:MutableMap<String,String> = LinkedHashMap()
        val linkedHashMap2=LinkedHashMap<String, Set<String>>()
        // Two empty maps and the five table names, which are the same five that clearAllTables
        // deletes from.
        val invalidationTracker=ModelHolder(
            this,
            linkedHashMap,
            linkedHashMap2,
            "tbl_recording_model_new",
            "tbl_speech_to_text_new",
            "voice_to_text",
            "tbl_recording_bookmarks_table_new",
            "tbl_recordings_backup"
        )
        return invalidationTracker
    }

    public override fun getAutoMigrations(
        linkedHashMap:Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ):List<Migration> {
        // No auto-migrations are returned, so schema upgrades depend on explicitly registered
        // migration steps.
        val mutableList:MutableList<Migration> = ArrayList<Migration>()
        return mutableList
    }

    public override fun getRequiredAutoMigrationSpecs():Set<Class<out AutoMigrationSpec>> {
        val linkedHashSet:MutableSet<Class<out AutoMigrationSpec>> = LinkedHashSet<Class<out AutoMigrationSpec>>()
        return linkedHashSet
    }

    public override fun getRequiredTypeConverters():LinkedHashMap<Class<*>,List<Class<*>>> {
        val linkedHashMap=LinkedHashMap<Class<*>,List<Class<*>>>()
        // Every DAO maps to the same empty list, so none of them requires a type converter.
        val implementations=EmptyTypeList.instance
        linkedHashMap.put(SpeechDao::class.java, implementations)
        linkedHashMap.put(AdDao::class.java, implementations)
        linkedHashMap.put(AdSdkManager::class.java, implementations)
        linkedHashMap.put(DataStoreHolder::class.java, implementations)
        return linkedHashMap
    }

    /**
     * Empties all five tables in one transaction; the WAL checkpoint and VACUUM afterwards give
     * the freed pages back.
     */
    override fun clearAllTables() {
        // The five DELETEs sit between beginTransaction and setTransactionSuccessful, so if one
        // throws, endTransaction in the finally block ends the transaction without marking it
        // successful.
        super.assertNotMainThread()
        val db=super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `tbl_recording_model_new`")
            db.execSQL("DELETE FROM `tbl_speech_to_text_new`")
            db.execSQL("DELETE FROM `voice_to_text`")
            db.execSQL("DELETE FROM `tbl_recording_bookmarks_table_new`")
            db.execSQL("DELETE FROM `tbl_recordings_backup`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so an outer transaction held by the
            // caller skips it.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each getter casts its LazyRef's value to the declared DAO type; a provider index that
     * disagrees with the cast throws ClassCastException here.
     */
    override fun getRecordingDao():AdSdkManager {
        return recordingDaoProvider.value as AdSdkManager
    }

    override fun getSpeechDao():SpeechDao {
        return speechDaoProvider.value as SpeechDao
    }

    override fun getBookmarkDao():AdDao {
        return bookmarkDaoProvider.value as AdDao
    }

    override fun getBackupDao():DataStoreHolder {
        return backupDaoProvider.value as DataStoreHolder
    }
}
