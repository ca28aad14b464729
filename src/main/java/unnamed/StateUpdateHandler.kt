/*
 * Publishes a loaded recordings list to the view model's recordings; the cast fails on null or a
 * non-list, and kinds other than 2 and 3 ignore the list.
 */
package unnamed

/**
 * Receives the recordings StateUpdateLambda loaded for a ProcessingViewModel: kind 2 the public
 * side, kind 3 the private side. Either way the list becomes the view model's recordings.
 */
class StateUpdateHandler(val viewModel: ProcessingViewModel, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val recordings = p1 as List<RecordingItem>
        when (kind) {
            2, 3 -> viewModel.recordings.value = recordings
        }
        return Unit
    }
}
