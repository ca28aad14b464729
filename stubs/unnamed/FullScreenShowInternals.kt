/*
 * Stand-ins for the monetization library's full-screen show internals (FullScreenAdShowManager:
 * the placement being shown and the step that shows the next one), which cannot be had here.
 * Only what RecordingTaskDispatcher case 2 reads.
 */
package unnamed

/** A full-screen placement in the show order, named by its key. */
class PlacementInfo(@JvmField val key: String) {
    /** The native load order's form (NativeLoadManager): its ad group, and whether it may be loaded on demand. */
    @JvmField
    var forceRequest: Boolean = false

    val adUnitId: String
        get() = key

    constructor(adUnitId: String, forceRequest: Boolean) : this(adUnitId) {
        this.forceRequest = forceRequest
    }
}

/** Shows the next placement of the order (the head of the remaining list). */
fun interface NextPlacementHandler {
    fun show(placement: Any?)

    /** PlacementShowCoroutine's name for the same step. */
    fun handle(placement: Any?) = show(placement)
}
