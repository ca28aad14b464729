/*
 * Exposes one shared IO-pool dispatcher as a static Java field for background file work.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher background file work runs on. */
object BackgroundDispatchers {
    @JvmField
    val worker: CoroutineDispatcher = Dispatchers.IO
}
