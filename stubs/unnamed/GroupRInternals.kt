// Stand-ins for renamed library internals (group R of issue 17: Firebase thread checks, a database
// host's shut-down parts, Guava AbstractFuture's atomic helper types, Guava ImmutableList pieces
// used by a media3 cue-range list, AppCompat menu-popup parts) not had under these names: only the
// members the files call, small real logic where a caller needs a result.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** ConfigCheckFunction's receiver in its thread-name cases (Firebase's executors registrar); only cast. */
open class ThreadChecks

/**
 * ConfigCheckFunction's case-3 receiver: a database-like host whose shut-down cancels [coroutineScope],
 * releases its own resources, then closes its [connectionManager]'s executor and resource.
 */
abstract class ConnectionHost(
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val connectionManager: ConnectionManager
) {
    abstract fun releaseResources()
}

/** The connection executor (a ScopedExecutor) and the resource behind it, both closed on shut-down. */
open class ConnectionManager(@JvmField val executor: Any?, @JvmField val resource: AutoCloseable?)

/** Firebase Sessions' repackaged Dagger factory: gives an instance on get(). */
fun interface InstanceFactory {
    fun get(): Any?
}

/** Firebase Sessions' repackaged Dagger provider whose get() may build lazily. */
fun interface LazyProvider {
    fun get(): Any?
}

/** Firebase Sessions' repackaged Dagger instance factory: holds one ready [value]. */
class InstanceHolder(@JvmField val value: Any?) : InstanceFactory, LazyProvider {
    override fun get(): Any? = value
}

/** Firebase Sessions' settings (local overrides and remote settings); SessionFactory only passes it on. */
open class SettingsProvider

/** Firebase Sessions' lifecycle-service binder; SessionFactory only passes it on. */
open class ScopeProvider

/** The Firebase Sessions entry SessionFactory makes: the app, settings, background context and binder it is built with. */
class FirebaseSessions(
    @JvmField val app: AppInstance,
    @JvmField val settings: SettingsProvider,
    @JvmField val backgroundDispatcher: kotlin.coroutines.CoroutineContext,
    @JvmField val lifecycleServiceBinder: ScopeProvider
)
