package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * Mutable holder for per-view animation state. Every field starts as null.
 */
public final class ViewAnimationInfo {

    public View view;

    public String tag;

    public ViewTransitionValues transitionValues;

    public WindowId windowId;

    public TransitionCallback listener;

    public Animator animator;

}
