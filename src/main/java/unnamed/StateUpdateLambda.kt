/*
 * Loads one side's recordings on the IO dispatcher and passes the list to the callback back in the
 * caller's context.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The load a recordings list starts on its view model's scope (CoroutineTask cases 3 and 4): the
 * recordings of one side are read off the main thread and handed to [callback] on the scope's
 * thread. kind 1 loads the public side, kind 0 the private one (MediaUtils.PUBLIC_SOURCE and
 * PRIVATE_SOURCE).
 */
class StateUpdateLambda(
    val callback: (Any?) -> Any?,
    val viewModel: ViewModel,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast makes a view model other than FavouritesViewModel fail here with
        // ClassCastException.
        val filesViewModel = viewModel as FavouritesViewModel
        val recordings = withContext(Dispatchers.IO) {
            filesViewModel.loadRecordings(kind == 1)
        }
        // The callback runs after withContext returns, so on the launching scope's dispatcher
        // rather than IO.
        callback.invoke(recordings)
    }
}
