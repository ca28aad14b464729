/*
 * Runs list-row playback: prepare only signals readiness, and play loads and starts a file on a
 * given player.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer

/** Plays a recording file in a list row's player. */
object MediaHelper {
    /** Readies playback of source for the list; onReady runs once the row can show it playing. */
    @JvmStatic
    fun prepare(context: Context, source: String, onReady: () -> Unit) {
        // Runs onReady at once, on the caller's thread.
        onReady()
    }

    @JvmStatic
    fun play(player: MediaPlayer, source: String) {
        player.reset()
        player.setDataSource(source)
        // prepare is synchronous, so the calling thread blocks until the file loads; a bad source
        // throws before start.
        player.prepare()
        player.start()
    }
}
