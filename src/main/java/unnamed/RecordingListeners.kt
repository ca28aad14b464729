/*
 * Pauses the favourites list's inline player when another player announces that it has started.
 * The adapterInitialized check keeps the listener away from an adapter that has not been created
 * yet, and any other value or kind does nothing.
 */
package unnamed

/**
 * Observers of the app-wide list events (MediaUtils' LiveData); kind picks the list. Kind 0: the
 * favourites list hears MediaUtils.playbackListeners; when another player starts (true) its own
 * inline player is paused.
 */
class RecordingListeners(val owner: FavouritesRecorderFilesFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> if (p1 == true && owner.adapterInitialized) owner.myFavouritesFilesAdapter.pausePlayer()
        }
        return Unit
    }
}
