/*
 * One click listener class covers all of the voice-to-text player's buttons. Each instance holds
 * the activity, its binding and a fixed kind, and calls back into the activity's playback,
 * launcher and save methods. The current speed is kept in MediaUtils.scaleY.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VTTPlayingActivity

/**
 * The voice-to-text player's buttons; kind picks the button:
 * 0 play/pause, 1 copy the text, 2 share the text, 3 record more speech (asks for the microphone
 * first), 4 next playback speed, 5 save the edited text.
 */
class ClickListenerAdapter(
    private val activity: VTTPlayingActivity,
    private val binding: ActivityVttPlayingBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // With no player yet, the tap does nothing.
                val player = activity.mediaPlayer ?: return
                if (player.isPlaying) {
                    activity.pausePlayback(binding)
                } else {
                    player.start()
                    // Speed is applied again after start, and the position updater is posted to
                    // the activity's handler when both exist.
                    activity.applyPlaybackSpeed()
                    binding.ivPlaySpeaking.setImageResource(R.drawable.ic_pause_b)
                    activity.positionUpdater?.let { activity.handler?.post(it) }
                }
            }

            1 -> {
                activity.billingManager.copy("text", binding.edtSpeakToText.text.toString())
                Toast.makeText(activity, activity.getString(R.string.vtt_text_copied), Toast.LENGTH_SHORT).show()
            }

            2 -> {
                // The chooser lets the user pick the app that receives the plain text.
                val send = Intent(Intent.ACTION_SEND)
                send.type = "text/plain"
                send.putExtra(Intent.EXTRA_TEXT, binding.edtSpeakToText.text.toString())
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.vtt_share)))
            }

            3 -> {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the microphone permission, this tap only asks for it and returns;
                    // recognition is not started in the same tap.
                    activity.saveLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    return
                }
                activity.pausePlayback(binding)
                // The recognizer hands back the audio it heard as the result's data URI.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR")
                intent.putExtra("android.speech.extra.GET_AUDIO", true)
                // On a device with no speech recognizer, launch throws; the user gets a toast
                // instead of a crash.
                try {
                    activity.pickFileLauncher.launch(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
                }
            }

            4 -> {
                // speeds and labels are matched by index and must keep the same length and order.
                val speeds = floatArrayOf(0.5f, 1.0f, 1.25f, 1.5f, 2.0f)
                val labels = intArrayOf(R.string.str_0_5x, R.string.str_1x, R.string.str_1_25x, R.string.str_1_5x, R.string.str_2_0x)
                // indexOfFirst gives -1 for a speed not in the list, so the cycle restarts at
                // 0.5x. From 2.0x, (4 + 1) % 5 = 0 wraps to 0.5x, and from 1.25x it goes to 1.5x.
                val next = (speeds.indexOfFirst { it == MediaUtils.scaleY } + 1) % speeds.size
                MediaUtils.scaleY = speeds[next]
                binding.tvPlayBackSpeed.text = activity.getString(labels[next])
                activity.applyPlaybackSpeed()
            }

            else -> activity.saveSpeechText(binding)
        }
    }
}
