// Stand-in for the InMobi SDK's internal class com.inmobi.media.L0 (obfuscated; not served): only the
// member the app's merged dispatchers call. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

public final class L0 {
    public static Object a(L0 self) {
        return null;
    }
}
