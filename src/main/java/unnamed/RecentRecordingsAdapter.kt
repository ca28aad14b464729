/*
 * Holds the inline-player state of a recordings list, which a playback step reads and writes; the
 * rows and their binding are left to a subclass.
 */
package unnamed

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/**
 * The recent-recordings list adapter, which the first commit lacks; PlaybackRunnable case 11 is
 * the only code naming it. Only the inline player's state that case reads is here: the row
 * player, the playing row, the played item, the time its position text goes back to, and the
 * handler and runnable of the 200 ms progress updates. Its rows come with the screen showing it.
 */
abstract class RecentRecordingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var player: MediaPlayer? = null
    var currentHolder: MyRecordingsViewHolder? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var newMyRecordingItemModel: RecordingItem
    var initialTime = "00:00:00"
    /**
     * The handler is bound to the main looper, so a progressRunnable posted here runs on the main
     * thread.
     */
    val adapterHandler = Handler(Looper.getMainLooper())
    var progressRunnable: Runnable? = null
}
