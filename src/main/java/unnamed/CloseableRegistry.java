package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Holds AutoCloseables for a scope and closes them when clearCloseables() first runs.
 */
public abstract class CloseableRegistry {
    /**
     * This hook runs at the end of every clearCloseables() call, including repeat calls after the
     * store is already cleared.
     */
    public void onCleared() {
    }

    public final CloseableStore closeableStore = new CloseableStore();

    /**
     * Adds a {@link AutoCloseable} to be closed when the CloseableRegistry is cleared.
     *
     * <p>If a closeable with the same key has already been added, the previous closeable is
     * replaced and closed immediately.
     *
     * If CloseableRegistry is already cleared then provided closeable will be closed immediately.
     *
     * @param key a key with which specified <code>closeable</code> will be associated.
     * @param closeable {@link AutoCloseable} to be added.
     */
    public final void addCloseable(String key, AutoCloseable closeable) {
        CloseableStore closeableStore = this.closeableStore;
        if (closeableStore != null) {
            // Once the store is cleared nothing more is stored, and a late closeable is closed at
            // once.
            if (closeableStore.cleared) {
                CloseableStore.closeSafely(closeable);
                return;
            }
            AutoCloseable previous;
            synchronized (closeableStore.lock) {
                previous = (AutoCloseable) closeableStore.closeablesByKey.put(key, closeable);
            }
            // The replaced closeable is closed outside the lock, so its close() never runs while
            // other callers wait on the store.
            CloseableStore.closeSafely(previous);
            return;
        }
    }

    /**
     * Method allow retrieve {@link AutoCloseable} which was previously added using
     * {@link #addCloseable(String, AutoCloseable)}
     *
     * @param key - A key which was previously used to add {@link AutoCloseable} using
     * {@link #addCloseable(String, AutoCloseable)}.
     * @return - an instance which correspond to the provided key.
     * <code>null</code> is returned if there is no such key.
     */
    public final AutoCloseable getCloseable(String key) {
        CloseableStore closeableStore = this.closeableStore;
        if (closeableStore != null) {
            AutoCloseable closeable;
            synchronized (closeableStore.lock) {
                closeable = (AutoCloseable) closeableStore.closeablesByKey.get(key);
            }
            return closeable;
        }
        return null;
    }

    /**
     * Method invokes {@link AutoCloseable#close()} for each added {@link AutoCloseable}.
     */
    public final void clearCloseables() {
        CloseableStore closeableStore = this.closeableStore;
        if (closeableStore != null && !closeableStore.cleared) {
            // Set before closing, so any closeable added from now on is closed immediately instead
            // of stored.
            closeableStore.cleared = true;
            synchronized (closeableStore.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) closeableStore.closeablesByKey.values()) {
                    CloseableStore.closeSafely(closeable);
                }
                Iterator iterator = closeableStore.closeables.iterator();
                while (iterator.hasNext()) {
                    CloseableStore.closeSafely((AutoCloseable) iterator.next());
                }
                closeableStore.closeables.clear();
            }
        }
        onCleared();
    }
}
