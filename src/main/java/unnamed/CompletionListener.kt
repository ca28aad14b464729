/*
 * Responds to a MediaPlayer reaching its end, with kind choosing the response; only kind 0, for
 * the trim screen, does anything.
 */
package unnamed

import android.media.MediaPlayer
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

/**
 * MediaPlayer completion callbacks picked by kind. Kind 0: the trim preview played to the end;
 * the next play starts again from the selection's start and the button shows "play".
 */
class CompletionListener(val target: Any, val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        when (kind) {
            0 -> {
                val activity = target as TrimAudioActivity
                // The resume point goes back to the selection's start before pausing, so the next
                // play replays the selection rather than starting at its end.
                activity.seekPos = activity.startPos
                activity.pausePlayback()
            }
        }
    }
}
