/*
 * Wraps one of two static calls on a captured owner as a no-argument function: kind 0 returns
 * Mc.b(owner), and any other kind returns Mc.a(owner).
 */
package unnamed;

import com.inmobi.media.Mc;

import kotlin.jvm.functions.Function0;

public final class DualAccessorFunction0 implements Function0 {
    public final int kind;
    public final Mc owner;

    public DualAccessorFunction0(Mc mc, int kind) {
        this.kind = kind;
        owner = mc;
    }

    @Override
    public final Object invoke() {
        int selector = kind;
        Mc mc = owner;
        switch (selector) {
            case 0:
                return Mc.b(mc);
            default:
                return Mc.a(mc);
        }
    }
}
