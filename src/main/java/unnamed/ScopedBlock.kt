/*
 * Searches the voice-to-text folder for file names that contain a query, appends the matches to
 * the fragment's list, then signals completion.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A page's scan run on its view's lifecycle; kind 3 (SelectionCallback kind 2): the voice-to-text
 * recordings (files of the app's VoiceToText folder) whose name holds query, case-insensitive, go
 * into the page's recordingFiles, and onResult hears true on the main thread. The continuation
 * argument is not used.
 */
class ScopedBlock(
    private val query: String,
    private val fragment: RecordingFilesFragment,
    private val onResult: (Any?) -> Unit,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loaded = true
        val folder = File(fragment.requireContext().getExternalFilesDir(null), MediaUtils.VOICE_TO_TEXT_FOLDER)
        // Only the directory listing runs on the IO dispatcher; addAll and onResult run back on
        // the caller's dispatcher. listFiles returns null for a missing folder, which gives an
        // empty result.
        val found = withContext(Dispatchers.IO) {
            folder.listFiles()?.filter { it.isFile && it.name.contains(query, true) } ?: emptyList()
        }
        fragment.recordingFiles.addAll(found)
        onResult(true)
    }
}
