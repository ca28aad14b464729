/*
 * Holds a long token in value, next to one shared NativeSharedCounter created when the class
 * loads.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterHandle {

    public static final NativeSharedCounter COUNTER = new NativeSharedCounter();
    public final long value;

    public CounterHandle(long token) {
        this.value = token;
    }
}
