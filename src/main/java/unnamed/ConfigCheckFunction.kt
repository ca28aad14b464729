/*
 * Runs a zero-argument function whose body is chosen by mode. Modes 0 and 1 check whether the
 * current thread's name contains a background or blocking thread label. Mode 2 checks that the
 * thread is not the main looper's. Mode 3 shuts down a connection host. Mode 4 and every other
 * mode read a boolean flag from the receiver, with false as the default.
 */
package unnamed

import dramerex.cm0
import dramerex.vl
import android.os.Looper
import kotlin.jvm.internal.FunctionReferenceImpl as BoundFunctionReference

/**
 * Bound function reference; [mode] selects which check or action [invoke] runs.
 */
class ConfigCheckFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val mode: Int
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val executors = this.receiver as ThreadChecks
                Thread.currentThread().name.contains("Firebase Background Thread #")
            }
            1 -> {
                val executors = this.receiver as ThreadChecks
                Thread.currentThread().name.contains("Firebase Blocking Thread #")
            }
            2 -> {
                val executors = this.receiver as ThreadChecks;
                !Looper.getMainLooper().isCurrentThread
            }
            3 -> {
                val host = this.receiver as ConnectionHost
                // The host's coroutine scope is cancelled before its resources, executor and the
                // manager's resource are closed.
                ChangeTracker.cancelScope(host.coroutineScope, null)
                host.releaseResources()
                val connectionManager = host.connectionManager
                (connectionManager.executor as ScopedExecutor).close()
                // The manager's resource is optional and is closed only when it is non-null.
                connectionManager.resource?.close()
                Unit
            }
            4 -> {
                val receiver = this.receiver as cm0
                // The result is cast to Boolean, so a stored value of any other type throws.
                receiver.a("gads:attribution_reporting:enabled", false, vl.b) as Boolean
            }
            else -> {
                // Any mode other than 0 to 4 reads the topics-signal flag.
                val receiver = this.receiver as cm0
                receiver.a("gads:topics_signal:enabled", false, vl.b) as Boolean
            }
        }
}
