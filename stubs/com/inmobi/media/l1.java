// Stand-in for the InMobi SDK's internal class com.inmobi.media.l1 (obfuscated; not served): only the
// two members DispatchRunnable2 calls. No ad network runs in this build, so they do nothing.
package com.inmobi.media;

public final class l1 {
    public static void b(l1 self) {
    }

    public static void c(l1 self) {
    }
}
