/*
 * Opens the effects screen for a recording that has just been saved, then closes the recorder
 * screen.
 */
package unnamed

import android.content.Intent
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The voice changer recorder's last save step (MultiTaskContinuation case 15), run on the main
 * thread: the saved recording opens in the effects screen with its path and duration, and the
 * recorder screen closes. The fourth argument is the completion of the decompiled call shape and
 * is not kept.
 */
class RecordingSavedTask(
    val activity: VoiceChangerRecorderActivity,
    val file: File,
    val durationMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The effects screen is started before finish, while the recorder's context is still in
        // use for the Intent. The extra keys and the "Recording" source value must match what
        // VoiceChangerActivity reads, and the duration goes in as a Long of milliseconds.
        activity.startActivity(
            Intent(activity, VoiceChangerActivity::class.java)
                .putExtra("voiceSource", "Recording")
                .putExtra("recordingFilePath", file.absolutePath)
                .putExtra("recordingFileDuration", durationMs)
        )
        activity.finish()
    }
}
