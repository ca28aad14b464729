/*
 * Both public constructors lead to the private one and differ only in parameter order, which fixes
 * kind at 0 or 1. onClick ignores the view it is given and picks the activity method by kind
 * alone. Each instance is therefore bound to one button's action.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity

/**
 * Buttons of the voice changer result, told apart by the order of the arguments: (screen,
 * binding) shares the saved file, (binding, screen) plays or pauses it.
 */
class ResultClickHandler private constructor(
    private val activity: VoiceChangerResultActivity,
    private val binding: VoiceChangerResultBinding,
    private val kind: Int
) : View.OnClickListener {

    constructor(activity: VoiceChangerResultActivity, binding: VoiceChangerResultBinding) : this(activity, binding, 0)

    constructor(binding: VoiceChangerResultBinding, activity: VoiceChangerResultActivity) : this(activity, binding, 1)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.shareOutput()
            else -> activity.togglePlayback()
        }
    }
}
