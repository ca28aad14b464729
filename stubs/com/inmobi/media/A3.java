// Stand-in for the InMobi SDK's internal com.inmobi.media.A3 (obfuscated; not served): the callback
// body DispatchFunction mode 0 forwards to. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

import kotlin.Unit;

public final class A3 {
    public static Object a(J2 value) {
        return Unit.INSTANCE;
    }

    /** The posted step CleanupRunnable (action 0) runs; nothing to act on here. */
    public static void a() {
    }
}
