/*
 * Dispatches a coroutine body on kind; only kind 25 is handled, and any other kind fails at run
 * time with IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine body picked by kind (launched through CoroutineLauncher.launch). Kind 25 is the
 * My-recordings tab's refresh (RecordingsTabCallback's default action): back on the main thread
 * it reloads the tab's playlists while the tab's view is alive. Other kinds belong to their
 * callers and are added with them.
 */
class SuspendTaskDispatcher(
    val first: Any?,
    val second: Any?,
    continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                // second must be the MyRecordingsFragment; first is not read by this kind.
                val fragment = second as MyRecordingsFragment
                withContext(Dispatchers.Main) {
                    // A null view means the fragment's view is gone, so the reload is skipped
                    // instead of touching destroyed views.
                    if (fragment.view != null) fragment.loadPlaylists()
                }
            }
            else -> throw IllegalStateException("SuspendTaskDispatcher: unknown kind $kind")
        }
    }
}
