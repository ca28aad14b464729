/*
 * Dispatches taps on the trim span controls by kind. Kinds 0 and 1 check one of the two mode radio
 * buttons, kinds 2 and 3 set the start or the end to the player's current position, and any other
 * kind consumes the tap with no effect.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

/**
 * Clicks on the trim screen's span controls (MultiTaskContinuation case 12), picked by kind.
 * Kind 0: the "from" icon picks the trim mode (rbTrimStart); kind 1: the "at" icon picks the cut
 * mode (rbTrimDuration); RadioCheckedListener then updates the title and tints. Kind 2: the span
 * starts at the player's current position; kind 3: the span ends there. Kind 4: the separator
 * between the two rows takes the click so it does not reach the card behind it.
 */
class TrimBindingClickListener(
    val kind: Int,
    val binding: TrimActivityBinding,
    val activity: TrimAudioActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Checking a button lets its RadioGroup uncheck the other one and fire the group's
            // change listener.
            0 -> binding.rbTrimStart.isChecked = true
            1 -> binding.rbTrimDuration.isChecked = true
            // currentPosition is read at the moment of the tap and passed with the binding so the
            // screen can update its views.
            2 -> activity.setStartToPosition(binding, activity.currentPosition())
            3 -> activity.setEndToPosition(binding, activity.currentPosition())
            else -> {
            }
        }
    }
}
