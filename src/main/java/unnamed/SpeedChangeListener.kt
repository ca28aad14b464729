/*
 * Applies a confirmed speed pick to the recordings list's current row: the row's model first, then
 * its live player, then a redraw at selectedPosition.
 */
package unnamed

/**
 * The answer of the speed dialog a list row opens (PlaybackClickListener, kind 1: the
 * imported recordings list, RecordingListFragment): the picked speed (AppUtils.playbackSpeed)
 * becomes the played row's speed and its player's, and the row is redrawn with its new label.
 */
class SpeedChangeListener(val adapter: RecordingListFragment, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(picked: Any?, label: Any?) {
        // Only a Boolean true confirms; a cancel, null or any other value changes nothing.
        if (picked != true) return
        val item = adapter.newRecordingItem
        item.playbackSpeed = AppUtils.playbackSpeed
        adapter.mediaPlayer?.let { RecorderUtils.setPlaybackSpeed(it, item.playbackSpeed) }
        adapter.notifyItemChanged(adapter.selectedPosition)
    }
}
