package unnamed

/**
 * The in-place player's ready callback of a RecordingsAdapter2 row (ClickListener2 mode 1
 * hands it to MediaHelper.prepare): redraws the selected row so it shows playing.
 */
class PlayerCallback(val adapter: RecordingsAdapter2) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(adapter.selectedPosition)
    }
}
