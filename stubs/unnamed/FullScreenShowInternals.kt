/*
 * Stand-ins for the monetization library's full-screen show internals (FullScreenAdShowManager:
 * the placement being shown and the step that shows the next one), which cannot be had here.
 * Only what RecordingTaskDispatcher case 2 reads.
 */
package unnamed

/** A full-screen placement in the show order, named by its key. */
class PlacementInfo(@JvmField val key: String)

/** Shows the next placement of the order (the head of the remaining list). */
fun interface NextPlacementHandler {
    fun show(placement: Any?)
}
