// Stand-in for the InMobi SDK's internal class com.inmobi.media.Md (obfuscated; not served): only the
// member the app's merged dispatchers call. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

public final class Md {
    public static Object a(Md self) {
        return null;
    }
}
