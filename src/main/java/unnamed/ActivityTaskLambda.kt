/*
 * Runs as a suspend function over a CoroutineScope, so a launcher can start it directly as a
 * coroutine body. invoke branches on kind; only kind 15 does any work, and every other kind
 * returns at once.
 */
package unnamed

import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A screen's coroutine body picked by kind; the continuation argument of the decompiled
 * constructor is not used. Kind 15 (NewPrivateFolderFilesActivity, after onCreate): the screen's
 * banner placement is requested on the main thread (the ads stand-in answers no-fill).
 */
class ActivityTaskLambda(val activity: Any, continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                // This is an unchecked cast, so an activity of any other type throws
                // ClassCastException here.
                val filesActivity = activity as NewPrivateFolderFilesActivity
                // The load runs on Dispatchers.Main whatever dispatcher launched the coroutine,
                // and invoke suspends until that block finishes.
                withContext(Dispatchers.Main) {
                    filesActivity.getViewModelFactory().loadAd("Private_Folder_Files_Top", null)
                }
            }
        }
    }
}
