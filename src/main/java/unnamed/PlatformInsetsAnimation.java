/*
 * Adapts a platform WindowInsetsAnimation to the InsetsAnimationBase API. Each override forwards
 * to the wrapped object, so the values it returns always reflect the platform animation's current
 * state.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class PlatformInsetsAnimation extends InsetsAnimationBase {
    public final WindowInsetsAnimation animation;

    public PlatformInsetsAnimation(WindowInsetsAnimation windowInsetsAnimation) {
        // The base receives zero, null and 0L, but none of the overrides below read base state;
        // each one queries the wrapped animation.
        super(0, null, 0L);
        this.animation = windowInsetsAnimation;
    }

    @Override // unnamed.InsetsAnimationBase
    public final float getAlpha() {
        float alpha;
        alpha = this.animation.getAlpha();
        return alpha;
    }

    @Override // unnamed.InsetsAnimationBase
    public final long getDurationMillis() {
        long durationMillis;
        durationMillis = this.animation.getDurationMillis();
        return durationMillis;
    }

    @Override // unnamed.InsetsAnimationBase
    public final float getInterpolatedFraction() {
        float interpolatedFraction;
        interpolatedFraction = this.animation.getInterpolatedFraction();
        return interpolatedFraction;
    }

    @Override // unnamed.InsetsAnimationBase
    public final int getTypeMask() {
        int typeMask;
        typeMask = this.animation.getTypeMask();
        return typeMask;
    }

    @Override // unnamed.InsetsAnimationBase
    public final void setFraction(float f) {
        // Writes through to the platform object, so a later getInterpolatedFraction call returns
        // the new fraction after the platform's interpolation.
        this.animation.setFraction(f);
    }
}
