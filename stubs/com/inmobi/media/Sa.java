// Stand-in for the InMobi SDK's internal class com.inmobi.media.Sa (obfuscated; not served): one of
// its callbacks, which the app's kind-switch ActionFunction forwards to. No ad network runs in this
// build, so the callback has nothing to act on and answers Unit.
package com.inmobi.media;

public final class Sa {
    public static Object a(Sa target, J2 value) {
        return kotlin.Unit.INSTANCE;
    }
}
