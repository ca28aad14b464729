/*
 * A click listener whose kind picks one of a few small screen actions, or none.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.activities.VTTPlayingActivity

/**
 * Small click actions; kind picks the action, target is the screen when the action needs one.
 * 2, 3 and 4 without a target (the voice changer's saving overlay and arrows) only take the click
 * so it does not fall through to the views below. 4 with a screen (the voice-to-text player's and
 * the voice changer's back arrows) goes back the way the back key does; 5 with the voice-to-text
 * player discards the edited text.
 */
class ClickHandler(private val kind: Int, private val target: Any? = null) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Safe casts make a null or wrong-type target a silent no-op, so kinds 4 and 5 without
            // their screen, like 2 and 3, only consume the click.
            4 -> (target as? BaseActivity)?.handleBackPress()
            5 -> (target as? VTTPlayingActivity)?.discardSpeechText()
            else -> {
            }
        }
    }
}
