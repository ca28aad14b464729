/*
 * Has a single method, so a Kotlin lambda can implement it. PlaylistTask calls it on the main
 * thread.
 */
package unnamed

/** Told the name of the playlist an action was done on. */
fun interface PlaylistActionCallback {
    fun onPlaylistAction(name: String)
}
