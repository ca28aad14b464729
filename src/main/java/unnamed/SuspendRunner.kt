/*
 * run delegates to runAndCatch, which runs doWork inside a trace opened from c33. Before the work
 * starts, it sets a field on c33's current object to a ps2 built from getHandler. An ip0 result is
 * passed to r33.a; any other result is returned unchanged. Every throwable is recorded on the
 * trace and rethrown, either as it is or wrapped according to its type.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

public interface SuspendRunner {

    public suspend fun run(): Any? {
        return runAndCatch(this)
    }

    public suspend fun doWork(): Any?

    public fun getHandler(): dramerex.oq0

    public companion object {
        @JvmStatic
        public suspend fun runAndCatch(e: SuspendRunner): Any? {
            val trace =
                dramerex.c33.a(dramerex.iq0.CUI_NAME_SIGNAL, TraceDefaults.DEFAULT, true)
            trace.use {
                try {
                    // This assignment happens before doWork, so the work runs with this runner's
                    // handler already installed.
                    dramerex.c33.a().e().t = dramerex.ps2(e.getHandler(), null, 6)
                    val result = e.doWork()
                    if (result is dramerex.ip0) {
                        dramerex.r33.a(result, false)
                    }
                    return result
                } catch (e: Throwable) {
                    trace.b(e)
                    // PassThroughException is rethrown untouched after trace.b alone. Any other
                    // exception also goes to trace.a. Timeouts are tested before general
                    // cancellation because TimeoutCancellationException is a
                    // CancellationException; in the other order, timeouts would become vo0 instead
                    // of xq0. A tp0 is rethrown as it is, and anything else is wrapped in bp0.
                    when (e) {
                        is PassThroughException -> throw e
                        else -> {
                            trace.a(e)
                            when (e) {
                                is TimeoutCancellationException -> throw dramerex.xq0(e)
                                is CancellationException -> throw dramerex.vo0(e)
                                is dramerex.tp0 -> throw e
                                else -> throw dramerex.bp0(e)
                            }
                        }
                    }
                }
            }
        }
    }
}
