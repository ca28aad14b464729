/*
 * Factory whose get() builds a new FirebaseSessions on every call from the holder's value and the
 * results of the settings, coroutine context and scope providers.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SessionFactory
implements InstanceFactory {
    public final InstanceHolder holder;
    public final LazyProvider settingsProvider;
    public final LazyProvider contextProvider;
    public final LazyProvider scopeProvider;

    public SessionFactory(InstanceHolder firebase, LazyProvider settings, LazyProvider context, LazyProvider scope) {
        this.holder = firebase;
        this.settingsProvider = settings;
        this.contextProvider = context;
        this.scopeProvider = scope;
    }

    @Override
    public final Object get() {
        // The holder's value is read at call time, not at construction, and each provider must
        // yield the type cast here.
        return new FirebaseSessions((AppInstance) this.holder.value, (SettingsProvider) this.settingsProvider.get(), (CoroutineContext) this.contextProvider.get(), (ScopeProvider) this.scopeProvider.get());
    }
}
