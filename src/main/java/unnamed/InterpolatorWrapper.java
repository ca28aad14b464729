/*
 * Adapts an AnimationHolder to Interpolator; each call re-reads the holder's interpolator field,
 * so a replaced interpolator takes effect at once.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {
    public final AnimationHolder target;

    public InterpolatorWrapper(AnimationHolder animationHolder) {
        this.target = animationHolder;
    }

    @Override
    public final float getInterpolation(float v) {
        return this.target.interpolator.getInterpolation(v);
    }
}
