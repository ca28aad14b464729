/*
 * Runs a suspend block only while its fragment is attached, switching to the ad manager's
 * coroutine context for the call.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The coroutine body of MediaUtils.launchWithScope: runs block on the ad manager's (background)
 * dispatcher while the fragment is still added. The continuation argument is not used.
 */
class ScopedBlockCoroutine(
    private val fragment: Fragment,
    private val adManager: AdManager,
    private val block: Function2<*, *, *>,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isAdded is checked only here, before the switch, and the block's return value is
        // dropped.
        if (!fragment.isAdded) return
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        withContext(adManager) { body() }
    }
}
