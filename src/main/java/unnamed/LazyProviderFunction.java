/*
 * A single Function0 whose invoke behavior is picked by an integer kind fixed at construction, so
 * one class stands in for many lambdas. Kind 0 throws an IllegalStateException about expedited
 * work requests. Kinds 1 through 21 each return the result of a different static call into the
 * InMobi media package. Any other value falls through to the last call.
 */
package unnamed;

import androidx.work.Worker;

import com.inmobi.media.Xg;
import com.inmobi.media.Xi;

import kotlin.jvm.functions.Function0;

public final class LazyProviderFunction implements Function0 {
    public final int kind;

    public LazyProviderFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The Worker argument is ignored, and this constructor always gives kind 0, the throwing case.
     */
    public LazyProviderFunction(Worker worker) {
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes a fresh call with no caching here, and the target's return value is
        // passed back unchanged.
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            case 1:
                return Xg.a();
            case 2:
                return Xg.f();
            case 3:
                return Xi.a();
            case 4:
                return com.inmobi.media.e.a();
            case 5:
                return com.inmobi.media.eh.c();
            case 6:
                return com.inmobi.media.ej.a();
            case 7:
                return com.inmobi.media.ej.b();
            case 8:
                return com.inmobi.media.fk.a();
            case 9:
                return com.inmobi.media.n4.a();
            case 10:
                return com.inmobi.media.nk.c();
            case 11:
                return com.inmobi.media.o9.a();
            case 12:
                return com.inmobi.media.o9.c();
            case 13:
                return com.inmobi.media.pi.f();
            case 14:
                return com.inmobi.media.pi.y();
            case 15:
                return com.inmobi.media.pi.A();
            case 16:
                return com.inmobi.media.r6.a();
            case 17:
                return com.inmobi.media.s6.a();
            case 18:
                return com.inmobi.media.s6.c();
            case 19:
                return com.inmobi.media.s6.e();
            case 20:
                return com.inmobi.media.s6.b();
            case 21:
                return com.inmobi.media.s6.d();
            // Kind 22, any kind above it and any negative kind all end up here.
            default:
                return com.inmobi.media.s6.f();
        }
    }
}
