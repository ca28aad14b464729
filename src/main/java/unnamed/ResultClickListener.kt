/*
 * Handles clicks on the text-to-voice result screen and chooses its action by a mode fixed at
 * construction. Mode 0 focuses the text field, puts the cursor at the end and asks for the soft
 * keyboard. Mode 1 stops AiSound playback, shows the loading overlay and starts a TextToSpeech
 * engine whose init listener receives the current text. Any other mode resets the play icon and
 * launches an activity step on the lifecycle scope with Dispatchers.Default.
 */
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.coroutineScope
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import io.microshow.aisound.AiSound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultClickListener : View.OnClickListener {

    val mode: Int
    val activity: TextToVoiceResultActivity
    val binding: TextToVoiceResultBinding

    /**
     * This constructor always selects mode 2, which goes to the else branch.
     */
    constructor(activity: TextToVoiceResultActivity, binding: TextToVoiceResultBinding) {
        mode = 2
        this.activity = activity
        this.binding = binding
    }

    constructor(binding: TextToVoiceResultBinding, activity: TextToVoiceResultActivity, mode: Int) {
        this.mode = mode
        this.binding = binding
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Focus EditText and open keyboard so user can edit text.
                binding.inputEditText.run {
                    requestFocus()
                    // A selection at the text's length puts the cursor after the last character;
                    // for "hello" the index is 5.
                    setSelection(text!!.length)
                }
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.inputEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                // Stop any ongoing playback and show loading overlay.
                AiSound.stopSoundAsync()
                binding.loadingView.visibility = View.VISIBLE

                val context = activity.activityContext
                val text = binding.inputEditText.text.toString()
                // TtsInitListener receives activity.tts, the context, the text, an
                // IndexedCallback(25) and the playback action.
                TextToSpeech(context, TtsInitListener(
                    activity.tts,
                    context,
                    text,
                    IndexedCallback(25),
                    TtvPlaybackAction(activity, binding)
                ))
            }

            else -> {
                val lifecycle = activity.lifecycle
                TextToVoiceResultActivity.outputDirectory

                // With effect data, the activity's own binding icon is reset and its pending
                // playbackCallback is removed before dialerBottomSheet runs. Otherwise only this
                // binding's icon changes before pauseRecordingActivity runs.
                if (activity.hasEffectData) {
                    activity.binding.playIcon.setImageResource(R.drawable.ic_play_b)
                    activity.mainHandler.removeCallbacks(activity.playbackCallback)
                    lifecycle.coroutineScope.launch(Dispatchers.Default) {
                        activity.dialerBottomSheet()
                    }
                } else {
                    binding.playIcon.setImageResource(R.drawable.ic_play_b)
                    lifecycle.coroutineScope.launch(Dispatchers.Default) {
                        activity.pauseRecordingActivity()
                    }
                }
            }
        }
    }
}
