/*
 * Ends a voice-to-text join by handing the result to the screen's callback, with kind saying
 * whether the copy succeeded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The end of the voice-to-text join (FileTaskCoroutine's copy): kind 0 the joined recording is at
 * path, kind 1 the copy failed and the recording at path stays as it was. Either way the join is
 * over, so the screen's callback takes over (it hides the spinner and shows the recognised text).
 */
class CopyTask(
    @JvmField val callback: SpeechTextCallback,
    @JvmField val folder: File,
    @JvmField val path: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 is logged under the VoiceToTextConverter tag. It then gets
        // callback.run() instead of onJoined, so the screen finishes without receiving a new file.
        if (kind != 0) android.util.Log.d("VoiceToTextConverter", "Joined speech not copied over $path")
        // The joined recording is at path: the screen's result runnable takes it (and the text).
        if (kind == 0) callback.onJoined(folder, File(path), true) else callback.run()
    }
}
