/*
 * Sets the new-record button's visibility when its slide animation ends, with kind choosing the
 * result.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * End of the recorder's new-record button slide. kind 1: slid back up on pause, it shows again;
 * kind 2: dropped out of sight when a recording starts, it is hidden.
 */
class BindingAnimatorListener(val views: RecorderViewBinding, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Any kind other than 1 uses INVISIBLE, so the button keeps its layout space while
            // hidden.
            1 -> views.ivHomeNewRecord.visibility = View.VISIBLE
            else -> views.ivHomeNewRecord.visibility = View.INVISIBLE
        }
    }
}
