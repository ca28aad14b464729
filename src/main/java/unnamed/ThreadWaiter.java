package unnamed;

/**
 * List node for a waiting thread. The no-arg constructor records the calling thread.
 */
public final class ThreadWaiter {
    public static final ThreadWaiter SENTINEL = new ThreadWaiter(0);

    public volatile Thread thread;

    public volatile ThreadWaiter next;

    public ThreadWaiter() {
        AbstractFuture.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }

    // Builds the sentinel without registering the current thread.
    public ThreadWaiter(int marker) {}
}
