/*
 * State of one registry: two collections of closeables guarded by a shared lock, and a volatile
 * cleared flag that can be read without the lock. A static helper closes a single item.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The keyed and unkeyed AutoCloseables of one CloseableRegistry, guarded by lock; cleared is set
 * once the registry has been cleared.
 */
public final class CloseableStore {
    public final Object lock = new Object();
    public final Map closeablesByKey = new LinkedHashMap();
    public final Set closeables = new LinkedHashSet();
    public volatile boolean cleared;

    /**
     * Closes the given closeable (null is ignored); a failure to close is rethrown unchecked.
     */
    public static void closeSafely(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // The checked exception is wrapped so callers need no throws clause; the original
            // stays as the cause.
            throw new RuntimeException(e);
        }
    }
}
