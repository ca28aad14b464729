package unnamed

import unnamed.RecordingsAdapter2 as RecordingScreen

/**
 * Runs the chosen view model action for [item] once the callback reports `true`.
 * Mode 0 targets the speech-to-text view model, any other mode the bookmarks view model.
 */
class FlagObserver(
    val screen: RecordingScreen,
    val item: RecordingItem,
    val mode: Int
) : (Boolean) -> Unit {

    /**
     * A false callback does nothing in either mode; only item.id is used to pick what gets
     * deleted.
     */
    override fun invoke(confirmed: Boolean) {
        when (mode) {
            0 -> if (confirmed) {
                screen.mSpeechToTextViewModel.delete(item.id)
            }
            else -> if (confirmed) {
                screen.mBookmarksViewModel.delete(item.id)
            }
        }
    }
}
