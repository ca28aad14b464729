/*
 * Advances the shared tutorial step counter on each click, or ends the tutorial once the last
 * target has been reached.
 */
package unnamed

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The tutorial's next button (kind 5): on to the save target, then the discard target, and after the
 * last target it ends the tutorial as the close button does.
 */
class ClickActionDispatcher(
    val step: IntHolder,
    val fragment: Fragment,
    val views: SaveDialogViews,
    val dialog: Dialog,
    val onFinished: (Boolean) -> Unit,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: from step 0 it shows 1, from step 1 it shows 2, and at step 2 it calls finish.
        if (step.value < 2) {
            BookmarkTargetAction.showStep(step, fragment, views, step.value + 1)
        } else {
            TargetDialogAction.finish(dialog, onFinished)
        }
    }
}
