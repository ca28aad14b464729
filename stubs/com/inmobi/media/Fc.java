// Stand-in for the InMobi SDK's internal class com.inmobi.media.Fc (obfuscated; not served): only the
// member the app's merged dispatchers call. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

public final class Fc {
    public static Object a(int[] counts, J2 event) {
        return null;
    }
}
