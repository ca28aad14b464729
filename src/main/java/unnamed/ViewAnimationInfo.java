/*
 * Plain holder tying a view to its tag, transition values, window id, transition and animator,
 * with no logic of its own.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationInfo {

    public View view;

    public String tag;

    public androidx.transition.TransitionValues transitionValues;

    public WindowId windowId;

    public androidx.transition.Transition listener;

    public Animator animator;

}
