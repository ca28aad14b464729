/*
 * A single AnimatorListenerAdapter whose start, end and cancel reactions are picked by an integer
 * kind, with the target cast to the type that kind expects. The kinds cover resetting two fields
 * of an ActionBarOverlayLayout, re-tinting a drawable, settling bottom and side sheets, and
 * restarting a resettable animation. Others reset a slide, notify a host, or forward to a
 * ViewAnimationCallback. Events a kind does not handle fall back to the adapter's default methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the reaction in each callback, and target must be of the type that kind casts to or
     * a ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public ViewAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixed to kind 8, and the view argument is not stored.
     */
    public ViewAnimatorListener(ViewAnimationCallback callback, View view) {
        this.kind = 8;
        this.target = callback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Cancel and end apply the same reset here, so either way of stopping leaves the
                // layout in one state.
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.w = null;
                overlayLayout.j = false;
                return;
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                super.onAnimationCancel(animator);
                return;
            case 4:
                // Besides the default call, a cancelled kind 4 sets k to 1.0 and redraws, while
                // its end event does nothing extra.
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRing = (FocusRingDrawable) target;
                focusRing.k = 1.0f;
                focusRing.invalidateSelf();
                return;
            case 8:
                ((ViewAnimationCallback) target).onCancel();
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.w = null;
                overlayLayout.j = false;
                return;
            case 1:
                TintAnimatedDrawable drawable = (TintAnimatedDrawable) target;
                // The tint entries are copied into a new list before the loop, so the loop walks
                // that copy and not the live list.
                ArrayList entries = new ArrayList(drawable.tintEntries);
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    // On end, each entry with a non-null list applies its whole ColorStateList, so
                    // the last such entry wins.
                    ColorStateList tintList = ((TintEntry) entries.get(index)).source.tintList;
                    if (tintList != null) {
                        drawable.setTintList(tintList);
                    }
                }
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // Calls L(5), then requests a layout of the sheet view if the reference still
                // holds one.
                bottomSheetBehavior.L(5);
                Reference bottomSheetViewRef = bottomSheetBehavior.Y;
                if (bottomSheetViewRef != null && bottomSheetViewRef.get() != null) {
                    ((View) bottomSheetBehavior.Y.get()).requestLayout();
                    return;
                }
                return;
            case 3:
                ResettableAnimation animation = (ResettableAnimation) target;
                // reset runs before start, so every end of kind 3 starts the animator over.
                animation.reset();
                animation.animator.start();
                return;
            case 4:
            default:
                super.onAnimationEnd(animator);
                return;
            case 5:
                SlideAnimation slide = (SlideAnimation) target;
                // Translation and offset both go back to 0 at the end.
                slide.view.setTranslationY(0.0f);
                slide.setOffset(0.0f);
                return;
            case 6:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // Same pattern as kind 2, using w(5) and the side sheet's view reference.
                sideSheetBehavior.w(5);
                Reference sideSheetViewRef = sideSheetBehavior.p;
                if (sideSheetViewRef != null && sideSheetViewRef.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                return;
            case 7:
                ((AnimationHost) target).onAnimationFinished();
                // Removing itself after the host call means the host hears only the first end from
                // this animator.
                animator.removeListener(this);
                return;
            case 8:
                ((ViewAnimationCallback) target).onEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                super.onAnimationStart(animator);
                return;
            case 1:
                TintAnimatedDrawable drawable = (TintAnimatedDrawable) target;
                ArrayList entries = new ArrayList(drawable.tintEntries);
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    TintSource source = ((TintEntry) entries.get(index)).source;
                    ColorStateList tintList = source.tintList;
                    if (tintList != null) {
                        // At start each tint resolves to one color for its state set, falling back
                        // to the list's default color.
                        drawable.setTint(tintList.getColorForState(source.stateSet, tintList.getDefaultColor()));
                    }
                }
                return;
            case 8:
                ((ViewAnimationCallback) target).onStart();
                return;
        }
    }
}
