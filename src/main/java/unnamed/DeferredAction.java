/*
 * Packs one of three delayed calls into a single Function0, and invoke picks the call by kind.
 * Kind 0 passes the two objects and the flag to InMobiBanner.a. Kind 1 runs the monetization
 * no-internet check. Any other kind passes them to Wl.a. The fields are untyped and are cast only
 * inside invoke, so the constructor arguments must match the kind, or invoke throws
 * ClassCastException.
 */
package unnamed;

import android.util.Log;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Wl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredAction implements Function0 {
    public final int kind;

    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Sets kind to 2, which falls into the default branch and so calls Wl.a with this parser, flag
     * and wl.
     */
    public DeferredAction(XmlPullParser parser, boolean flag, Wl wl) {
        this.kind = 2;
        this.first = parser;
        this.flag = flag;
        this.second = wl;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        switch (kind) {
            case 0:
                return InMobiBanner.a((InMobiBanner) first, (PublisherCallbacks) second, flag);
            case 1: {
                MonetizationLifecycleCallbacks callbacks = (MonetizationLifecycleCallbacks) first;
                Function1 delayedAction = (Function1) second;
                // The local holds the consentStore's internet availability result, despite its
                // name.
                boolean isTrustedConsented = callbacks.consentStore.isInternetAvailable();
                // delayedAction always receives false, before and regardless of the connectivity
                // check.
                delayedAction.invoke(Boolean.FALSE);
                // Deferral needs no internet, a true flag, and no earlier deferral. Once deferred
                // is true, later invocations only call delayedAction and never schedule again.
                if (!isTrustedConsented && flag && !callbacks.deferred) {
                    Log.d("MonetizationHandler", "initMonetization: No internet");
                    callbacks.scheduleDeferredInit();
                    callbacks.deferred = true;
                    callbacks.initStatus = InitStatusDeferred.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default:
                return Wl.a((XmlPullParser) first, flag, (Wl) second);
        }
    }

    /**
     * General constructor. Nothing checks that kind and the argument types agree.
     */
    public DeferredAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
