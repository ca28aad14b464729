// Stand-in for the InMobi SDK's internal class com.inmobi.media.Ca (obfuscated; not served): only the
// members the app's merged dispatchers call. No ad network runs in this build, so they do nothing.
package com.inmobi.media;

public final class Ca {
    public static Object a(Ca self, Nf request, pi listener) {
        return null;
    }

    public static Object a(Ca self, Ve event) {
        return null;
    }

    public static void a(pi source, Ca target, String value) {
    }
}
