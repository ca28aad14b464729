/*
 * Sends a click on the voice changer screen to the one action picked by the kind given at
 * construction; the clicked view is ignored.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.view.View
import com.galtanex.recordaudio.activities.VoiceChangerActivity

/**
 * The voice changer's buttons; kind picks the button: 1 home (leaves the screen), 2 volume (the
 * system's media volume panel), 3 save the changed sound.
 */
class VoiceChangerClickAction(
    private val activity: VoiceChangerActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every kind other than 1 and 2, not only 3, saves the changed sound.
        when (kind) {
            1 -> activity.finish()

            2 -> {
                val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // ADJUST_SAME with FLAG_SHOW_UI leaves the media volume unchanged and only brings
                // up the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
            }

            else -> activity.saveChangedSound()
        }
    }
}
