/*
 * Turns a press on a nudge or set button into a move of one span end, and edge decides which end
 * moves. The increase and decrease ids nudge that end, and any other id moves it to the current
 * playback position. The move happens on ACTION_DOWN, so it takes effect as soon as the finger
 * lands.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

/**
 * The nudge buttons of one end of the trim span (MultiTaskContinuation case 12); edge 0 is the
 * start, 1 the end. A press on the increase / decrease button moves that end one second later /
 * earlier (adjustStartPosition / adjustEndPosition); a press on the adjust button moves it to the
 * player's current position. The press is consumed; the release counts as the view's click.
 */
class TrimTouchListener(
    val edge: Int,
    val binding: TrimActivityBinding,
    val activity: TrimAudioActivity
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                when (v.id) {
                    // Both edges' ids are listed, so one listener class serves either row.
                    R.id.trim_btn_start_increase, R.id.trim_btn_end_increase -> adjust(true)
                    R.id.trim_btn_start_decrease, R.id.trim_btn_end_decrease -> adjust(false)
                    else -> moveToCurrentPosition()
                }
            }
            // Calling performClick on release keeps click semantics for accessibility services,
            // since the touch is otherwise consumed.
            MotionEvent.ACTION_UP -> v.performClick()
        }
        // Consuming every event keeps the view's own click and long-press handling from running;
        // ACTION_CANCEL and moves change nothing.
        return true
    }

    private fun adjust(increase: Boolean) {
        if (edge == 0) activity.adjustStartPosition(binding, increase)
        else activity.adjustEndPosition(binding, increase)
    }

    private fun moveToCurrentPosition() {
        if (edge == 0) activity.setStartToPosition(binding, activity.currentPosition())
        else activity.setEndToPosition(binding, activity.currentPosition())
    }
}
