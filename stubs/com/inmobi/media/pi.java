// Stand-in for the InMobi SDK's internal class com.inmobi.media.pi (obfuscated; not served): a value
// type the app's merged dispatchers pass on. No ad network runs in this build.
package com.inmobi.media;

public final class pi {

    /** One of its callbacks, forwarded by ActionFunction (kind 19); nothing to act on here. */
    public static Object a(pi target, boolean value) {
        return kotlin.Unit.INSTANCE;
    }

    /** The lazy initialisers LazyProviderFunction (kinds 13-15) forwards to: a new inert pi. */
    public static Object f() {
        return new pi();
    }

    public static Object y() {
        return new pi();
    }

    public static Object A() {
        return new pi();
    }
}
