/*
 * Runs one playback step for a VoiceChangerActivity, chosen by the mode given at construction,
 * using the AiSound player. Two modes stop the player first and then hand off to playbackCoroutine
 * on the main dispatcher. The update mode refreshes the seek bar, duration text and play button.
 * Every other mode starts playing the activity's recording file. Exceptions in the three non-UI
 * branches are swallowed.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import io.microshow.aisound.AiSound
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayAudioAction(
    private val activity: VoiceChangerActivity,
    private val mode: Int,
    private val label: Int = 0
) {

    /**
     * Suspends only in the branches that call withContext; the update branch sets views on
     * whatever thread calls it, so it must be called where view access is allowed.
     */
    suspend fun run() {
        when (mode) {

            MODE_SINGLE_PLAY -> {
                try {
                    if (AiSound.isPlay()) AiSound.stopSound()
                    val f = File(activity.recordingFilePath)
                    // The file at recordingFilePath is deleted before the hand-off, whether or not
                    // a sound was playing.
                    if (f.exists()) f.delete()
                    withContext(Dispatchers.Main) { playbackCoroutine(activity, mode) }
                } catch (_: Exception) { }
            }

            MODE_TOGGLE_PAUSE -> {
                try {
                    if (AiSound.isPlay()) {
                        AiSound.stopSound()
                        withContext(Dispatchers.Main) { playbackCoroutine(activity, mode) }
                    }
                } catch (_: Exception) { }
            }

            MODE_UPDATE_UI -> {
                activity.mBinding.seekBar.max = AiSound.totalDuration()
                activity.mBinding.durationText.text =
                    FileUtils.formatMinutesSeconds(AiSound.totalDuration().toLong())

                // A label of 0, the default, skips seeking; a label of 4000 seeks there and sets
                // the seek bar progress to 4000, in the same units as totalDuration.
                if (label > 0) {
                    AiSound.seekToDuration(label)
                    activity.mBinding.seekBar.progress = label
                }

                activity.mBinding.playButton.setImageResource(R.drawable.ic_pause_b)
                activity.mainHandler.postDelayed(activity.progressUpdater, 200)
            }

            else -> {
                try {
                    AiSound.playSound(activity.recordingFilePath, true)
                    withContext(Dispatchers.Main) { playbackCoroutine(activity, MODE_INIT_PLAYER) }
                } catch (_: Exception) { }
            }
        }
    }

    companion object {
        const val MODE_SINGLE_PLAY = 0
        const val MODE_TOGGLE_PAUSE = 1
        const val MODE_UPDATE_UI = 2
        const val MODE_INIT_PLAYER = 3
    }
}
