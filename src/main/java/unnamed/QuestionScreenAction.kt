/*
 * Calls initViews on the screen for kind 0; the clicked view is ignored, and any other kind does
 * nothing.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.PrivateEnterQuestionActivity

/**
 * Click actions of the security-question screen; kind 0 is its back arrow, which leaves the screen
 * the way system back does.
 */
class QuestionScreenAction(val activity: PrivateEnterQuestionActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.initViews()
        }
    }
}
