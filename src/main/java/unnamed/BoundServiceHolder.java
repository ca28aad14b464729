/*
 * Keeps binding state for one component: a connection object, a bound flag starting false, an
 * empty queue and a retry count starting at zero.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class BoundServiceHolder {
    public final ComponentName componentName;
    public jy1 connection;
    public boolean bound = false;
    public final ArrayDeque pendingCalls = new ArrayDeque();
    public int retryCount = 0;

    public BoundServiceHolder(ComponentName componentName) {
        this.componentName = componentName;
    }
}
