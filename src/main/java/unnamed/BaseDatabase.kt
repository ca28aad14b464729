/*
 * Passes Room's create and open events on to the registered callbacks, so a helper outside the
 * database class can trigger them; dispatchOpen has to run before the database is used.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's RoomDatabase plus the two calls OpenHelperImpl makes back into it. Room's generated
 * delegate is an inner class of the database and reaches these protected members itself;
 * OpenHelperImpl is a class of its own, so it goes through here.
 */
abstract class BaseDatabase : RoomDatabase() {

    fun dispatchCreate(db: SupportSQLiteDatabase) {
        // With no callback list, nothing is called.
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /**
     * The database must be stored and the invalidation tracker set up before any callback runs,
     * or isOpen stays false and table changes are not tracked.
     */
    fun dispatchOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }
}
