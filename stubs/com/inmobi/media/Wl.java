// Stand-in for an InMobi SDK internal (com.inmobi.media.Wl): the XML step DeferredAction's default
// kind runs. No ad markup is parsed here (no ad network is linked): the step does nothing.
package com.inmobi.media;

import kotlin.Unit;

import org.xmlpull.v1.XmlPullParser;

public class Wl {
    public static Object a(XmlPullParser parser, boolean flag, Wl wl) {
        return Unit.INSTANCE;
    }

    // The eight XML steps XmlParseInvoker picks by kind; like a() above, no ad markup is parsed here.
    public static Object a(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object b(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object c(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object d(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object e(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object f(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object g(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }

    public static Object h(XmlPullParser parser, Wl wl) {
        return Unit.INSTANCE;
    }
}
