/*
 * Receives one untyped result per load and casts it by kind: an Int for kind 0, a List for any
 * other kind.
 */
package unnamed

/**
 * The My-recordings tab's load results; kind 0 gets the private folder's file count and shows it
 * on the private-folder tile, kind 1 gets the private playlists and keeps them in
 * MediaUtils.playlistItems for the screens that list them.
 */
class PlaylistResultHandler(val binding: RecordingsBinding, val fragment: MyRecordingsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The view may be gone by the time a load finishes.
        if (!fragment.isAdded) return
        when (kind) {
            0 -> binding.tvPvtCount.text = (result as Int).toString()
            else -> {
                val items = MediaUtils.playlistItems
                // The list is cleared before adding, so the shared list holds exactly the latest
                // load and does not gather duplicates on each refresh.
                items.clear()
                items.addAll(result as List<*>)
            }
        }
    }
}
