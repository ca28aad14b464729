package unnamed

import kotlinx.coroutines.CoroutineScope

/** The private folder's playlists, worked on in the provider's coroutine scope. */
class PlaylistProvider(val scope: CoroutineScope) {
    /** Resolves the private folder's paths (PrivateFolderMainActivity.loadPlaylists). */
    val folderStore = InternalStoragePathsProvider()
}
