// Stand-in for an obfuscated fragment-library internal that SwitchRunnable2 case 9 names: a
// transition's info, whose o tells whether it is a pop. Only that member.
package androidx.fragment.app;

public class g {
    public final boolean o;

    public g(boolean isPop) {
        this.o = isPop;
    }
}
