package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A playlist action run in the provider's scope: it reports the playlist's name back to the
 * callback on the main thread. Kind tells the actions apart (25 and 27 from the playlist sheet,
 * 26 from the private folder's action handler).
 */
class PlaylistTask(
    val name: String,
    val provider: PlaylistProvider,
    val callback: Any?,
    val continuation: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            (callback as? PlaylistActionCallback)?.onPlaylistAction(name)
        }
    }
}
