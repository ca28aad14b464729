/*
 * Class initialization sets UNSET to zero, reads the material linear interpolator, and creates a
 * Handler on the main looper with a MainHandlerCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerHolder {
    public static final int UNSET;

    static {
        UNSET = 0;
        LinearInterpolator linearInterpolator = (LinearInterpolator) com.google.android.material.animation.AnimationUtils.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new MainHandlerCallback());
    }
}
