/*
 * Captures a Throwable as an immutable tree of its message, class name, cause, suppressed
 * throwables and stack frames. All snapshots built for one tree share a single set of processed
 * throwables, and that set decides which causes and suppressed throwables are skipped.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Set;

public final class ThrowableSnapshot {
    public final String message;
    public final ThrowableSnapshot cause;
    public final String className;
    public final ThrowableSnapshot[] suppressed;
    public final StackFrameSnapshot[] stackTrace;

    public ThrowableSnapshot(Throwable throwable, Set processedThrowables) {
        // Recording itself before recursing means a cause or suppressed chain that leads back here
        // stops instead of recursing forever. A skipped cause becomes null, and a skipped
        // suppressed throwable is left out; the set must be mutable.
        processedThrowables.add(throwable);
        this.message = throwable.getMessage();
        if (throwable.getCause() == null || processedThrowables.contains(throwable.getCause())) {
            this.cause = null;
        } else {
            this.cause = new ThrowableSnapshot(throwable.getCause(), processedThrowables);
        }
        this.className = throwable.getClass().getName();
        Throwable[] suppressedThrowables = throwable.getSuppressed();
        LinkedList linkedList = new LinkedList();
        for (Throwable suppressedItem : suppressedThrowables) {
            if (!processedThrowables.contains(suppressedItem)) {
                linkedList.add(new ThrowableSnapshot(suppressedItem, processedThrowables));
            }
        }
        this.suppressed = (ThrowableSnapshot[]) linkedList.toArray(new ThrowableSnapshot[0]);
        StackTraceElement[] stackElements = throwable.getStackTrace();
        this.stackTrace = new StackFrameSnapshot[stackElements.length];
        for (int i = 0; i < stackElements.length; ++i) {
            // The frame array keeps the throwable's own order and length, one StackFrameSnapshot
            // per element.
            this.stackTrace[i] = new StackFrameSnapshot(stackElements[i], 8);
        }
    }
}
