/*
 * Clears flags on a recording item once told an operation succeeded. Only a Boolean true answer
 * acts: kind 1 clears the transcribed flag, kind 2 clears the bookmarked flag, and any other kind
 * clears both. False or null leave the item untouched, and Unit is always returned.
 */
package unnamed

/**
 * Answers of the row writes that follow a deleted recording of a RecordingsAdapter2 list
 * (RecordingActionListener: kind 1 its speech text, kind 2 its bookmarks, 0 both for the private
 * list). The row is already out of the list, so each answer only confirms item is fully gone:
 * the speech text mark and bookmark mark of the item object are cleared.
 */
class RecordingsAdapterCallback(val adapter: RecordingsAdapter2, val item: RecordingItem, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (p1 == true) {
            when (kind) {
                1 -> item.isTranscribed = false
                2 -> item.isBookmarked = false
                else -> {
                    item.isTranscribed = false
                    item.isBookmarked = false
                }
            }
        }
        return Unit
    }
}
