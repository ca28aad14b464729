package unnamed

import kotlinx.coroutines.CoroutineScope

/** The private folder's playlists, worked on in the provider's coroutine scope. */
class PlaylistProvider(val scope: CoroutineScope) {
    /** Resolves the private folder's paths (PrivateFolderMainActivity.loadPlaylists). */
    val folderStore = InternalStoragePathsProvider()

    /** Loads the private folder's playlists and file count (the My-recordings tab's counts). */
    val loader = PlaylistLoader(this)

    /** ServiceProviderFactory id 8 also hands it the IO dispatcher and the app config. */
    constructor(scope: CoroutineScope, dispatcher: AdManager, appConfig: AppConfig) : this(scope)
}
