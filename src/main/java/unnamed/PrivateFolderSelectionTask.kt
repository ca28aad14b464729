/*
 * Holds a view model, an activity, a continuation and a kind for the select-all update. Invoking
 * it returns at once and touches none of them.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in: the private-folder files screen's background update after its select-all box
 * changes (EventDispatcher2.updateCheckState, kind 28). Its work comes with that screen.
 */
class PrivateFolderSelectionTask(
    val viewModel: Any?,
    val activity: Any?,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
