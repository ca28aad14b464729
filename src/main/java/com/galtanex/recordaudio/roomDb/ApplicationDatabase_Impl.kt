package com.galtanex.recordaudio.roomDb

import kotlin.reflect.KClass
import unnamed.AdDao
import unnamed.AdSdkManager
import unnamed.DaoProvider
import unnamed.DataStoreHolder
import unnamed.EmptyTypeList
import unnamed.LazyFactory
import unnamed.LazyRef
import unnamed.ModelHolder
import unnamed.OpenHelperDelegate
import unnamed.OpenHelperImpl
import unnamed.SpeechDao

class ApplicationDatabase_Impl:ApplicationDatabase() {
    /**
     * Each DAO is built on first access. The index selects the DAO: 0 speech, 1 bookmark, 2
     * recording, 3 backup, matching the getters below.
     */
    val speechDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 0))

    val bookmarkDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 1))

    val recordingDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 2))

    val backupDaoProvider:LazyRef = LazyFactory.create(DaoProvider(this, 3))

    override fun createOpenHelper():OpenHelperDelegate {
        val ordinaryOpenHelperImpl=OpenHelperImpl(this)
        return ordinaryOpenHelperImpl
    }

    override fun createInvalidationTracker():ModelHolder {
        val linkedHashMap:MutableMap<String,Any> = LinkedHashMap()
        val linkedHashMap2=LinkedHashMap<String, Any>()
        // These five names must match the schema's tables exactly, or changes to an unlisted table
        // are not tracked.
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

    /**
     * There are no automatic migrations, so upgrades rely only on the MIGRATION steps.
     */
    public override fun createAutoMigrations(
        linkedHashMap:LinkedHashMap<Any?, Any?>
    ):List<Any?> {
        val mutableList:MutableList<Any?> = ArrayList<Any?>()
        return mutableList
    }

    public override fun getRequiredAutoMigrationSpecs():Set<Any?> {
        val linkedHashSet:MutableSet<Any?> = LinkedHashSet<Any?>()
        return linkedHashSet
    }

    /**
     * Every DAO maps to the same empty list, so none of them requires a type converter.
     */
    public override fun getRequiredTypeConverters():LinkedHashMap<KClass<*>,List<KClass<*>>> {
        val linkedHashMap=LinkedHashMap<KClass<*>,List<KClass<*>>>()
        val implementations=EmptyTypeList.instance
        linkedHashMap.put(SpeechDao::class, implementations)
        linkedHashMap.put(AdDao::class, implementations)
        linkedHashMap.put(AdSdkManager::class, implementations)
        linkedHashMap.put(DataStoreHolder::class, implementations)
        return linkedHashMap
    }

    override fun getRecordingDao():AdSdkManager {
        // The cast depends on DaoProvider index 2 producing an AdSdkManager. A mismatched index
        // fails with ClassCastException on first access.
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
