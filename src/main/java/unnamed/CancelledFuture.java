/*
 * Provides one shared, already-cancelled future. INSTANCE is null whenever
 * AbstractFuture.GENERATE_CANCELLATION_CAUSES is set.
 */
package unnamed;

public final class CancelledFuture extends AbstractFuture {
    public static final CancelledFuture INSTANCE;

    static {
        CancelledFuture instance;
        if (AbstractFuture.GENERATE_CANCELLATION_CAUSES) {
            instance = null;
        } else {
            instance = new CancelledFuture();
        }
        INSTANCE = instance;
    }

    public CancelledFuture() {
        // Cancels without interrupting, so every instance is cancelled by the time its constructor
        // returns.
        cancel(false);
    }
}
