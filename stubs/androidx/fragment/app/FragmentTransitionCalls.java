// The fragment's enter-transition callback, which Fragment keeps package-private: read from the
// fragment package for SwitchRunnable2 case 9.
package androidx.fragment.app;

public final class FragmentTransitionCalls {
    private FragmentTransitionCalls() {
    }

    public static androidx.core.app.SharedElementCallback enterTransitionCallback(Fragment fragment) {
        return fragment.getEnterTransitionCallback();
    }
}
