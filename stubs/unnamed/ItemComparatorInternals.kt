// Stand-ins for the RecyclerView internals whose comparators the decompiler merged into
// ItemComparator: the prefetch task of GapWorker (case 8: immediate tasks first, then higher
// velocity, then the nearer item) and a positioned entry (case 7). Only the fields those cases read.
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Case 8: one prefetch task. */
class ScrollItem(
    @JvmField var immediate: Boolean,
    @JvmField var velocity: Int,
    @JvmField var distance: Int,
    @JvmField var recyclerView: RecyclerView?
)

/** Case 7: an entry ordered by its position. */
class PositionItem(@JvmField var position: Int)
