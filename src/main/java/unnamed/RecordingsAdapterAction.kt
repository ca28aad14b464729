/*
 * When invoked, asks the adapter to redraw the one row at its current playingPosition, which is
 * read at call time.
 */
package unnamed

/**
 * Stand-in: RecordingsAdapter's player callbacks (ClickDispatcher2 case 0 hands kind 0 to
 * MediaHelper.prepare); kind 0 redraws the playing row.
 */
class RecordingsAdapterAction(val adapter: RecordingsAdapter, val kind: Int) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(adapter.playingPosition)
    }
}
