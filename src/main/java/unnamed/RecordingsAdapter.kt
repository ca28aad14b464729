package unnamed

import android.app.Activity
import android.media.MediaPlayer
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: the recordings list adapter, with only the members ClickDispatcher2 case 0 reads
 * (its rows, holders and binding come with the recordings screens).
 */
abstract class RecordingsAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val originalArrayList = ArrayList<Any?>()
    lateinit var newMyRecordingItemModel: RecordingItem
    var player: MediaPlayer? = null
    var playingPosition = RecyclerView.NO_POSITION
}
