package unnamed

import androidx.room.RoomDatabase

/**
 * Backup DAO, table tbl_recordings_backup. Nothing in the tree calls a method on it, so it
 * declares none; database is there for callers that run statements themselves.
 */
abstract class DataStoreHolder(@JvmField val database: RoomDatabase)
