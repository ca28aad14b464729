package unnamed

import androidx.room.RoomDatabase

/**
 * Bookmark DAO, table tbl_recording_bookmarks_table_new; AdDao_Impl holds the SQL.
 */
abstract class AdDao(@JvmField val database: RoomDatabase) {

    /**
     * Exact match on _mRecordingPath; null when the recording has no bookmarks row.
     */
    abstract fun findByPath(path: String): NewBookmarkTableModel?
}
