/*
 * Deferred call that hands the stored XmlPullParser and Wl value to one of eight static Wl methods
 * picked by kind: 0 g, 1 h, 2 a, 3 c, 4 b, 5 e, 6 f, and any other kind d, returning whatever that
 * method returns.
 */
package unnamed;

import com.inmobi.media.Wl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseInvoker implements Function0 {

    public final int kind;
    public final XmlPullParser parser;
    public final Wl helper;

    public XmlParseInvoker(XmlPullParser xmlPullParser, Wl wl, int i) {
        this.kind = i;
        this.parser = xmlPullParser;
        this.helper = wl;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Wl wl = this.helper;
        XmlPullParser parser = this.parser;
        switch (i) {
            case 0:
                return Wl.g(parser, wl);
            case 1:
                return Wl.h(parser, wl);
            case 2:
                return Wl.a(parser, wl);
            case 3:
                return Wl.c(parser, wl);
            case 4:
                return Wl.b(parser, wl);
            case 5:
                return Wl.e(parser, wl);
            case 6:
                return Wl.f(parser, wl);

            default:
                return Wl.d(parser, wl);
        }
    }

}
