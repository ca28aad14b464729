/*
 * Adapts an AdManager dispatcher to Executor: each runnable is dispatched with an empty coroutine
 * context when the dispatcher says dispatch is needed, and otherwise runs immediately on the
 * calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class DispatchedExecutor implements Executor {

    public final AdManager context;

    public DispatchedExecutor(AdManager adManager) {
        context = adManager;
    }

    @Override
    public final void execute(Runnable runnable) {
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        AdManager coroutineContext = context;
        if (coroutineContext.isDispatchNeeded(emptyContext)) {
            coroutineContext.dispatch(emptyContext, runnable);
        } else {
            runnable.run();
        }
    }

    public final String toString() {
        return context.toString();
    }
}
