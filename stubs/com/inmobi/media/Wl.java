// Stand-in for an InMobi SDK internal (com.inmobi.media.Wl): the XML step DeferredAction's default
// kind runs. No ad markup is parsed here (no ad network is linked): the step does nothing.
package com.inmobi.media;

import kotlin.Unit;

import org.xmlpull.v1.XmlPullParser;

public class Wl {
    public static Object a(XmlPullParser parser, boolean flag, Wl wl) {
        return Unit.INSTANCE;
    }
}
