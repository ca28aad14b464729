/*
 * On each exposure change, checks whether the sizes of f.g and f.i both equal the size of f.d,
 * gated by f.h and f.j. If so, it builds one "onMediaViewFullyVisible" request for every entry of
 * b and launches each one separately on a.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class MediaViewVisibilityNotifier(cn: CoroutineScope, map: Map<String, Any?>) :
    dramerex.yg0(cn, map), ExposureChangeHandler {

    override suspend fun invoke(f: dramerex.f93) {
        val viewabilityWithThreshold = f.d
        val scanHeight = viewabilityWithThreshold.height()
        val scanWidth = viewabilityWithThreshold.width()

        // Only height() and width() are compared, never position; a 100×50 f.g matches a 100×50
        // f.d wherever it sits.
        val isMediaViewFullyExposed = f.h && f.g.height() == scanHeight && f.g.width() == scanWidth

        val isVideoFullyExposed =
            f.j && f.i.height() == scanHeight && f.i.width() == scanWidth

        val isMediaViewFullyVisible = isMediaViewFullyExposed &&
                isVideoFullyExposed

        if (isMediaViewFullyVisible) {
            for ((surfaceName, reply) in b) {
                val request = dramerex.ff1(
                    "onMediaViewFullyVisible",
                    surfaceName,
                    reply, null
                )
                a.launch {
                    request.invoke()
                }
            }
        }
    }
}
