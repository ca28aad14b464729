// Stand-in for the InMobi SDK's internal class com.inmobi.media.Qc (obfuscated; not served): only the
// member the app's merged dispatchers call. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

public final class Qc {
    public static Object a(Qc self) {
        return null;
    }
}
