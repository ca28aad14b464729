package unnamed;

/**
 * Shared no-op handle: dispose does nothing, it handles no exceptions and it has no parent.
 */
public final class NonDisposableHandle implements ChildHandle2, ChildHandle {
    public static final NonDisposableHandle INSTANCE;

    static {
        INSTANCE = new NonDisposableHandle();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean handleException(Throwable cause) {
        return false;
    }

    @Override
    public final Job2 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
