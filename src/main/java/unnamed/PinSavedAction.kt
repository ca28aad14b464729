package unnamed

import android.app.Activity
import android.content.Intent
import com.galtanex.recordaudio.activities.PrivateEnterQuestionActivity

/**
 * Runs once the "PIN saved" interstitial is done (or was not shown). Kind 1: the security-question
 * screen reports RESULT_OK to the PIN screen, which closes the register flow.
 */
class PinSavedAction(val activity: PrivateEnterQuestionActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        }
    }
}
