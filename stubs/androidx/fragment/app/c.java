// Stand-in for an obfuscated fragment-library internal that SwitchRunnable2 case 8 names: a special
// effect's animation info (c holds the effect's info, whose operation a completes it). Only those
// members.
package androidx.fragment.app;

public class c {
    public final EffectInfo c;

    public c(EffectInfo info) {
        this.c = info;
    }

    public static final class EffectInfo {
        public final EffectOperation a;

        public EffectInfo(EffectOperation operation) {
            this.a = operation;
        }
    }

    public interface EffectOperation {
        void c(c info);
    }
}
