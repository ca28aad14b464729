// Stand-in for the InMobi SDK's internal class com.inmobi.media.A0 (obfuscated; not served): only the
// member the app's merged dispatchers call. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

public final class A0 {
    public static Object b(A0 self) {
        return null;
    }
}
