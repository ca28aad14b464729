/*
 * Carries an engine, a context, the text and two callbacks into TextToSpeech's init callback;
 * onInit takes no action for any status.
 */
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech

/**
 * Stand-in: starts speaking once a TextToSpeech engine is ready (ClickDispatcher2 case 11); the
 * two callbacks belong to the text-to-voice screen.
 */
class TtsInitListener(
    val textToSpeech: Any?,
    val context: Context,
    val text: String,
    val onDone: Function1<*, *>,
    val onError: Function1<*, *>
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {}
}
