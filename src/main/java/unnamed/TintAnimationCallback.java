/*
 * Reapplies the host's tint to an animated drawable when its animation starts and when it ends;
 * while the host has no tint list, nothing is changed.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final AnimatedTintHolder owner;

    public TintAnimationCallback(AnimatedTintHolder holder) {
        this.owner = holder;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        // At the end the full tint list is set on the drawable again.
        ColorStateList colorStateList = this.owner.host.tintList;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        TintedHost host = this.owner.host;
        ColorStateList colorStateList = host.tintList;
        if (colorStateList != null) {
            // At the start a single colour is set, chosen from the host's current drawable state,
            // with the list's default colour used when no state matches.
            drawable.setTint(colorStateList.getColorForState(host.drawableState, colorStateList.getDefaultColor()));
        }
    }
}
