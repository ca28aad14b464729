package unnamed

import androidx.work.impl.WorkerStoppedException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

/**
 * Every outcome becomes a value: a worker stop keeps its reason via x15; cancellation and any
 * other failure give v15.
 */
suspend fun workerWrapperCoroutine(v: b25): Any = v.h.o(
    DispatchOrThrow(
        MapOnCurrentThread(
            9,
            try {
                withContext(v.m) { b25.a(v) }
            } catch (e: WorkerStoppedException) {
                x15(e.a)
            } catch (e: CancellationException) {
                v15()
            } catch (e: Throwable) {
                dk2.e().d(d25.a, "Unexpected error in WorkerWrapper", e)
                v15()
            }, v
        ), 24
    )
)
