// Stand-in for an obfuscated fragment-library internal that SwitchRunnable2 case 9 names: a
// fragment's state manager, whose c is its fragment. Only that member.
package androidx.fragment.app;

public class b0 {
    public final Fragment c;

    public b0(Fragment fragment) {
        this.c = fragment;
    }
}
