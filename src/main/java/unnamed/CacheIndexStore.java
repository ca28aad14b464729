/*
 * Declares the operations of a cache-index store: checking for and clearing the stored index,
 * reading entries into a map and sparse array, reading and writing metadata, and changing or
 * removing single entries.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.database.DatabaseIOException;

import java.io.IOException;
import java.util.HashMap;

public interface CacheIndexStore {
    void clearIndex() throws DatabaseIOException;

    boolean exists() throws DatabaseIOException;

    void readFromTable(HashMap hashMap, SparseArray sparseArray) throws IOException;

    void readMetadata(HashMap hashMap) throws IOException;

    void removeEntry(k60 entry);

    void setEntryState(k60 entry, boolean z);

    void setVersion(long j);

    void writeMetadata(HashMap hashMap) throws IOException;
}
