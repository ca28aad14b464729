/*
 * Closes a queue of Closeable resources in turn and reports their failures: the first failure is
 * kept as the one to throw, and each later one goes to the SuppressionStrategy given at
 * construction. The static initializer looks up Throwable.addSuppressed by reflection and, when it
 * is present, wraps it in a MultiTypeHolder as the shared addSuppressedStrategy; otherwise
 * LoggingSuppressionStrategy.INSTANCE is used.
 */
package unnamed;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayDeque;

public final class AutoCloser implements Closeable {

    public static final SuppressionStrategy addSuppressedStrategy;
    public Throwable primaryException;
    public final ArrayDeque<Closeable> resources;
    public final SuppressionStrategy strategy;

    static {
        SuppressionStrategy resolved = null;
        Method method = null;
        try {
            method = Throwable.class.getMethod("addSuppressed", new Class[]{Throwable.class});
        } catch (Throwable th) {
            // addSuppressed is unavailable; fall back to the default strategy
        }
        if (method != null) {
            resolved = new MultiTypeHolder(method, 29);
        }
        addSuppressedStrategy = resolved != null ? resolved : LoggingSuppressionStrategy.INSTANCE;
    }

    public AutoCloser(SuppressionStrategy strategy) {
        this.resources = new ArrayDeque(4);
        // Null check: a null strategy fails here with NullPointerException.
        strategy.getClass();
        this.strategy = strategy;
    }

    @Override
    public final void close() {
        // A recorded primaryException counts as the first failure, so every close error is then
        // passed to suppress.
        Throwable failure = this.primaryException;
        while (!this.resources.isEmpty()) {
            Closeable closeable = this.resources.removeFirst();
            try {
                closeable.close();
            } catch (Throwable closeError) {
                if (failure == null) {
                    failure = closeError;
                } else {
                    this.strategy.suppress(closeable, failure, closeError);
                }
            }
        }
        // Thrown only when no primaryException was recorded. Unchecked failures propagate as they
        // are through Guava's throwIfUnchecked, and checked ones are wrapped in RuntimeException.
        if (this.primaryException == null && failure != null) {
            com.google.common.base.Throwables.throwIfUnchecked(failure);
            throw new RuntimeException(failure);
        }
    }
}
