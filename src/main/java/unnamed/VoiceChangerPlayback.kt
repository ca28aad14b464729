/*
 * Runs with the mode reported after the sound step. Only MODE_INIT_PLAYER hands over to the
 * UI-update action; every other mode resets the player row.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerActivity

/**
 * The main-thread step of the voice changer's PlayAudioAction: once AiSound has started the
 * sound (MODE_INIT_PLAYER) the player row takes its length and follows it; once a sound was
 * stopped (the other modes) the row shows the play button at the start again.
 */
internal suspend fun playbackCoroutine(activity: VoiceChangerActivity, mode: Int) {
    if (mode == PlayAudioAction.MODE_INIT_PLAYER) {
        PlayAudioAction(activity, PlayAudioAction.MODE_UPDATE_UI).run()
    } else {
        // The pending progress updater is removed first so it cannot move the seek bar again after
        // the reset.
        activity.mainHandler.removeCallbacks(activity.progressUpdater)
        activity.mBinding.sbEffectPlayer.progress = 0
        activity.mBinding.exePlay.setImageResource(R.drawable.ic_play_b)
    }
}
