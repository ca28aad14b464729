/*
 * Finishes the Continue button's pulse by scaling the button back to its normal size.
 */
package unnamed

import com.galtanex.recordaudio.activities.NewLanguageActivity

/**
 * End action of the Continue button's pulse (NewLanguageActivity.animateContinueButton shrinks it
 * to 85%): kind 0 grows it back to full size over the same 600 ms. The pulse runs once per call:
 * a chained repeat would spin without pause when the system's animator scale is 0.
 */
class ContinueAnimationEndAction(val activity: NewLanguageActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The runnable can fire after the screen has started closing. Returning here keeps
                // it from animating views of a finished activity.
                if (activity.isFinishing || activity.isDestroyed) return
                // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
                // needed.
                activity.binding.continueLayout.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(600L)
            }
        }
    }
}
