/*
 * Handles clicks on the playing screen, with the action chosen by mode: 0 loads bookmarks for the
 * current path, 1 copies the spoken text, 2 and 3 move playback forward or back five seconds, and
 * any other value opens the playback speed dialog. The bookmark action ends quietly when there is
 * no progressUpdater, and the seek and speed actions end quietly when there is no mediaPlayer.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.NewPlayingActivity

class PlayingClickListener(
    private val activity: NewPlayingActivity,
    private val binding: PlayingBinding,
    private val mode: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                // If progressUpdater is null, the elvis return ends the click without a request.
                activity.viewModel.loadBookmarks(
                    (activity.progressUpdater ?: return).path,
                    PlayingClickLambda(binding, activity)
                )
            }
            1 -> {
                activity.copyController.copyText(activity.activityContext, binding.tvSpeakText.text.toString())
            }
            2 -> {
                val mp = activity.mediaPlayer ?: return
                mp.seekTo(mp.currentPosition + 5000)
                // The progress bar takes the player's position, and both time labels are then
                // formatted from the bar's value.
                activity.binding.exeProgressPlaceholder.progress = mp.currentPosition
                activity.binding.exePosition.text = FileUtils.formatTime(binding.exeProgressPlaceholder.progress.toLong())
                activity.binding.tvPlayingDuration.text = FileUtils.formatTime(binding.exeProgressPlaceholder.progress.toLong())
            }
            3 -> {
                val mp = activity.mediaPlayer ?: return
                val newPos = mp.currentPosition - 5000
                // Backward seeks stop at zero: at 3000 ms, 3000 - 5000 = -2000, so the player
                // seeks to 0.
                if (newPos < 0) {
                    mp.seekTo(0)
                } else {
                    mp.seekTo(mp.currentPosition - 5000)
                }
                activity.binding.exeProgressPlaceholder.progress = mp.currentPosition
                activity.binding.exePosition.text = FileUtils.formatTime(binding.exeProgressPlaceholder.progress.toLong())
                activity.binding.tvPlayingDuration.text = FileUtils.formatTime(binding.exeProgressPlaceholder.progress.toLong())
            }
            else -> {
                // The player is only checked for existence, and the dialog opens with the current
                // AppUtils.playbackSpeed.
                activity.mediaPlayer ?: return
                showPlaybackSpeedDialog(activity, AppUtils.playbackSpeed, ActionRunnable(activity, 1))
            }
        }
    }
}
