/*
 * Supplies the concrete backup access object over a Room database, as DaoProvider kind 3 builds
 * it.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class DataStoreHolder_Impl extends DataStoreHolder {
    private final RoomDatabase __db;

    public DataStoreHolder_Impl(RoomDatabase __db) {
        super(__db);
        this.__db = __db;
    }
}
