/*
 * Creates one database access object per call, with kind choosing the implementation, so a lazy
 * holder can put off construction until first use.
 */
package unnamed;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

/**
 * Builds one DAO of the database; kind selects which: 0 speech, 1 bookmark, 2 recording,
 * 3 backup. ApplicationDatabase_Impl hands each instance to LazyFactory, so every DAO is built
 * once, on first use.
 */
public final class DaoProvider implements Function0<Object> {
    public final RoomDatabase database;
    public final int kind;

    public DaoProvider(RoomDatabase roomDatabase, int i) {
        this.database = roomDatabase;
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call builds a new instance over the same database; any caching is up to whoever
        // holds this provider.
        switch (this.kind) {
            case 0:
                return new SpeechDao_Impl(this.database);
            case 1:
                return new AdDao_Impl(this.database);
            case 2:
                return new AdSdkManager_Impl(this.database);
            case 3:
                return new DataStoreHolder_Impl(this.database);
            default:
                // A kind outside 0 to 3 fails only when invoke is first called, not when the
                // provider is constructed.
                throw new IllegalStateException("No DAO for kind " + this.kind);
        }
    }
}
