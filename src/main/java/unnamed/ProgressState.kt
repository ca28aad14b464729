/*
 * Handles one failure code of the speech join. Every code is logged, and any code other than 0,
 * including codes outside 1 to 3, also runs the screen's callback. The completion is accepted but
 * not kept.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The voice-to-text join's failure report (VoiceToTextConverter), run on the main side: code 3 the
 * copy of the recording failed, 2 the temp file was not created, 0 a stream error, 1 no listing or
 * no execution. Codes 1 to 3 end the join, so they hand control back to the screen's callback,
 * which hides the spinner and shows the recognised text; the recording itself stays as it was.
 * Code 0 does not end it (the join goes on and reports again), so it is only logged and the text
 * goes in once.
 */
class ProgressState(
    @JvmField val callback: SpeechTextCallback,
    completion: Continuation<*>?,
    @JvmField val code: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        android.util.Log.d("VoiceToTextConverter", "Joining the speech failed, code $code")
        if (code != 0) callback.run()
    }
}
