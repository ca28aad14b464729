/*
 * Searches the chosen folder's direct children for the imported-audios folder and has the import
 * screen collect that folder's files. It runs in whatever coroutine scope invokes it.
 */
package unnamed

import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * IO-side body of RecordingTaskCoroutine kind 0. kind 4: the imported-audios folder directly
 * inside the picked path has its files collected into the import screen's list, as
 * scanImportedDirectory does (the callback is carried but not called here).
 */
class RecordingIoTask(
    private val path: String,
    private val activity: ShowImportedRecordingsActivity,
    private val callback: ActivityCallback2,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                // listFiles returns null when the path is not a readable folder, and then nothing
                // is collected. Only immediate subfolders are matched by name, so a deeper one is
                // never found here.
                val mFiles = File(path).listFiles() ?: return
                for (f in mFiles) {
                    if (f.isDirectory && f.name == MediaUtils.IMPORTED_AUDIOS_FOLDER) {
                        activity.collectFilesRecursively(f)
                    }
                }
            }
        }
    }
}
