/*
 * Runs a parameterized delete on the writable database; every kind takes the same branch, and the
 * path is bound as an argument, not spliced into the SQL.
 */
package unnamed

import androidx.room.RoomDatabase

/**
 * A database statement keyed by one string, run through AppState.performBlocking (which hands
 * over the database). Kind 1: deletes the bookmarks row of the recording at that path.
 */
class StringStatementLambda(@JvmField val key: String, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(connection: Any?) {
        val db = (connection as RoomDatabase).openHelper.writableDatabase
        when (kind) {
            else -> db.execSQL("DELETE FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", arrayOf<Any?>(key))
        }
    }
}
