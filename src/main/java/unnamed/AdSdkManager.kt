package unnamed

import androidx.room.RoomDatabase

/**
 * Recording DAO, table tbl_recording_model_new; ApplicationDatabase.getRecordingDao returns it and
 * AdSdkManager_Impl holds the SQL. database is public because callers also run statements on it
 * directly.
 */
abstract class AdSdkManager(@JvmField val database: RoomDatabase) {

    /**
     * Exact match on _mPath; null when no row has the path, the first row when several do.
     */
    abstract fun findByPath(path: String): RecordingItem?
}
