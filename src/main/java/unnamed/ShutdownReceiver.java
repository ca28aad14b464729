/*
 * One-shot broadcast receiver: on a broadcast it calls initialize on every AppInstance in
 * AppInstance.INSTANCES while holding AppInstance.LOCK, then unregisters itself from the context
 * it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference INSTANCE = new AtomicReference<>();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override 
    public final void onReceive(Context context, Intent intent) {
        synchronized (AppInstance.LOCK) {
            for (AppInstance app : (Iterable<AppInstance>) AppInstance.INSTANCES.values()) {
                app.initialize();
            }
        }
        // Unregistering happens after the lock is released and stops later broadcasts from
        // reaching this receiver.
        this.context.unregisterReceiver(this);
    }
}
