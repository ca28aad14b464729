package unnamed

import android.app.Activity
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body whose kind picks the work; first to third are its captured values and the
 * continuation argument of the decompiled constructor is not used.
 * 14: the set-as sheet's select button before Q (DialogActionListener), off the main thread:
 * first is the ringtone type holder, second the recording, third the activity.
 * Other kinds' bodies are written with their callers.
 */
class MultiTaskSuspendLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val type = first as IntHolder
                val recordingItem = second as RecordingItem
                val activity = third as Activity
                RingtoneUtils.setAsRingtone(File(recordingItem.path), type.value, activity)
            }
        }
    }
}
