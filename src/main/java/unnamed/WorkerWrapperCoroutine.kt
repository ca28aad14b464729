/*
 * Runs b25.a(v) in the context v.m and turns its outcome or failure into one value. It wraps that
 * value with v and fixed numbers, then passes it to v.h.runInTransaction.
 */
package unnamed

import androidx.work.impl.WorkerStoppedException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

suspend fun workerWrapperCoroutine(v: b25): Any = v.h.runInTransaction(
    DispatchOrThrow(
        MapOnCurrentThread(
            9,
            try {
                withContext(v.m) { b25.a(v) }
            } catch (e: WorkerStoppedException) {
                x15(e.reason)
            } catch (e: CancellationException) {
                v15()
            } catch (e: Throwable) {
                androidx.work.Logger.get().error(d25.a, "Unexpected error in WorkerWrapper", e)
                v15()
            }, v
        ), 24
    )
)
