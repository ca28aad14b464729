/*
 * Handles a click on a text action. A type of 0 copies rawText through the activity's
 * copyController, and any other type shares it through RecorderUtils, both with the activity's
 * context.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.VoiceToTextResultActivity

class TextActionClickListener(
    private val activity: VoiceToTextResultActivity,
    private val rawText: String,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val logic = activity.copyController
                logic.copyText(activity.getActivityContext(), rawText)
            }

            else -> {
                RecorderUtils.shareText(activity.getActivityContext(), rawText)
            }
        }
    }
}
