/*
 * Holds the shared state of a recordings list adapter: the full and filtered row lists, the row
 * played in place, and the inline player with its progress polling on the main thread. Subclasses
 * supply the rows and the binding.
 */
package unnamed

import android.app.Activity
import android.media.MediaPlayer
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: the recordings list adapter, with only the members ClickDispatcher2 case 0 reads
 * (its rows, holders and binding come with the recordings screens).
 */
abstract class RecordingsAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val originalArrayList = ArrayList<RecordingItem>()
    /**
     * Reading it before a row has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var newMyRecordingItemModel: RecordingItem
    var player: MediaPlayer? = null
    /**
     * NO_POSITION (-1) means that no row is playing.
     */
    var playingPosition = RecyclerView.NO_POSITION

    // The inline player's progress updates (PlaybackRunnable case 1): the playing row, the time
    // its position text goes back to, and the handler and runnable that poll the player.
    var currentHolder: RecordingViewHolder? = null
    var initialTime = "00:00:00"
    val adapterHandler = android.os.Handler(android.os.Looper.getMainLooper())
    var progressRunnable: Runnable? = null

    // The rows shown (ListFilter mode 0 publishes its matches here); originalArrayList keeps them all.
    var filterAbleList = ArrayList<RecordingItem>()
}
