/*
 * dp multiplies by the system display density, so dp(16) at density 2.0 returns 32f pixels.
 */
package unnamed;

import android.content.res.Resources;

/** Sizes in dp turned into pixels of the device's display, for views built before a context is at hand. */
public final class ViewUnits {
    private ViewUnits() {}

    public static float dp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
