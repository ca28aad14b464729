/*
 * Memoizing wrapper around a dagger Provider: the first get calls the delegate once under a lock,
 * and later calls return the stored value without locking.
 */
package unnamed;

public final class ScopedProvider implements dagger.internal.Provider {

    public static final Object UNINITIALIZED = new Object();

    public volatile dagger.internal.Provider delegate;

    public volatile Object instance;

    public static dagger.internal.Provider wrap(dagger.internal.Provider provider) {
        provider.getClass();
        // An existing ScopedProvider is returned as is, so wrapping twice never stacks two caches.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    @Override
    public Object get() {
        Object t = this.instance;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = this.instance;
                if (t == obj) {
                    Object t2 = this.delegate.get();
                    Object t3 = this.instance;
                    // If the delegate's work re-entered get and stored a different value, the
                    // cycle is reported rather than keeping either result.
                    if (t3 != obj && t3 != t2) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + t3 + " & " + t2 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = t2;
                    // Dropping the delegate after storing the result lets it be garbage collected.
                    this.delegate = null;
                    t = t2;
                }
            }
        }
        return t;
    }
}
