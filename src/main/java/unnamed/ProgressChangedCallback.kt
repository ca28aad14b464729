/*
 * Turns a seek-bar percentage into a trim-screen play position: seekPos is stored first, then
 * applied to the player if one exists; other kinds ignore the value.
 */
package unnamed

import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

/**
 * Hears the waveform seek bar's progress (percent) after a touch, picked by kind. Kind 19: the trim
 * screen (MultiTaskContinuation case 12) moves its play position there: the next play and the
 * running player continue from that point of the file.
 */
class ProgressChangedCallback(val target: Any, val kind: Int) : ProgressListener<Float> {
    override fun onProgressChanged(value: Float?) {
        when (kind) {
            19 -> {
                val activity = target as TrimAudioActivity
                val percent = value ?: return
                // Example: 25 percent of a duration of 80000 gives 0.25 × 80000 = 20000.
                activity.seekPos = (percent / 100f * activity.duration).toInt()
                try {
                    // An exception from seekTo, such as IllegalStateException from a player that
                    // cannot seek, is dropped, and seekPos keeps the new value.
                    activity.mediaPlayer?.seekTo(activity.seekPos)
                } catch (e: Exception) {
                }
            }
        }
    }
}
