/*
 * Main-thread closing steps for the voice changer screens after a save or a confirmed delete.
 * first and second are cast per kind, so a pair of the wrong types throws ClassCastException.
 */
package unnamed

import android.content.Intent
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The voice changer screens' main-thread coroutine bodies; [kind] picks the case and the captured
 * pair's types.
 * kind 5 (RecordingTaskCoroutine kind 2, first = the saved file, second = the text-to-voice
 * result screen): the saved copy opens in the voice changer result screen, in place of this one.
 * kind 9 (RecordingTaskCoroutine kind 5, first = the voice changer screen, second = the saved
 * file): the result screen opens in place of the voice changer (DispatchFunction1 kind 10).
 * kind 10 (a confirmed delete, DispatchFunction1 kind 12; first = the result screen, second = its
 * RecordingItem): the sound stops and the recording's file is deleted; the screen is left
 * afterwards by ResultActionRunnable kind 0.
 */
class EffectLambda(
    private val first: Any?,
    private val second: Any?,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> {
                val outputFile = first as File
                val activity = second as TextToVoiceResultActivity
                // The result screen receives only the file path, under outputFilePath. Finishing
                // afterwards removes this screen from the back stack, so back does not return to
                // it.
                activity.startActivity(
                    Intent(activity.activityContext, VoiceChangerResultActivity::class.java)
                        .putExtra("outputFilePath", outputFile.path)
                )
                activity.finish()
            }
            // Delegated with true as the answer, so the result screen opens the same way as
            // DispatchFunction1 kind 10.
            9 -> DispatchFunction1(10, first as VoiceChangerActivity, second as File).invoke(true)
            else -> {
                val activity = first as VoiceChangerResultActivity
                val recording = second as RecordingItem
                // Playback is stopped first, then the file at the recording's path is deleted.
                // delete returns false without throwing when the file is already gone.
                activity.stopOutputPlayback()
                File(recording.path).delete()
            }
        }
    }
}
