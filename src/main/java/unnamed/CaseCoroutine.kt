/*
 * A suspend job whose kind chooses what to run. first, second and third are cast differently for
 * each kind, so a caller must pass them in the order that kind reads them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body whose kind picks the work. Kind 3 is BookmarksViewModel.removeBookmarks: the
 * bookmarks row of the recording at the given path is deleted on the IO dispatcher, then the
 * callback hears on the main thread whether a row went.
 */
class CaseCoroutine(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds other than 3 and 7 do nothing.
        when (kind) {
            3 -> {
                val viewModel = first as BookmarksViewModel
                val path = second as String
                @Suppress("UNCHECKED_CAST")
                val callback = third as (Boolean) -> Unit
                val deleted = withContext(Dispatchers.IO) { viewModel.bookmarksDao.deleteByPath(path) }
                // deleted is compared with zero: 1 gives true, and 0 (no row for the path) gives
                // false.
                withContext(Dispatchers.Main) { callback.invoke(deleted > 0) }
            }
            // Kind 7 is the voice-to-text join with a single piece (VoiceToTextConverter): nothing
            // to join, the recording stays as it is and the screen's callback takes over.
            7 -> (first as SpeechTextCallback).run()
        }
    }
}
