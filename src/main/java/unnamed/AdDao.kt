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

    /** Deletes the bookmarks row of the recording at path; the number of rows deleted. */
    abstract fun deleteByPath(path: String): Int

    /** Adds a bookmarks row (an id of 0 gets a fresh one); the new row id, or -1. */
    abstract fun insert(model: NewBookmarkTableModel): Long

    /** Replaces the bookmark list of the row with this name and path; the number of rows changed. */
    abstract fun updateBookmarks(name: String, path: String, bookmarksList: List<BookmarksModel>): Int

    /** Moves the bookmarks of a renamed or moved recording to its new name and path. */
    abstract fun renamePath(oldName: String, oldPath: String, newName: String, newPath: String): Int
}
