/*
 * Handles clicks on a recording row in one of two ways. The primary constructor opens the clicked
 * recording in the player screen, and the secondary one plays it in place. Both ways read the
 * holder's adapter position and ignore the click if there is none. The in-place way writes the
 * chosen item back onto the adapter before playing it and redrawing a row.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

class ClickListener2(private val viewHolder: MyRecordingsViewHolder,
                     private val owner: RecordingsAdapter2) : View.OnClickListener {
    // 0 opens the clicked recording, 1 plays it in place
    private var mode = 0

    /**
     * The only difference between the constructors is argument order, so passing owner first
     * selects in-place playback.
     */
    constructor(owner: RecordingsAdapter2, viewHolder: MyRecordingsViewHolder) : this(viewHolder, owner) {
        mode = 1
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val id = viewHolder.adapterPosition
                // The position is NO_POSITION while the row is being removed or laid out, so a
                // stale click does nothing.
                if (id != RecyclerView.NO_POSITION)
                {
                    val listener = owner.adapterMyRecordingsListsGeneralInterfaceListeners
                    listener?.publishResult()
                    val host = owner.hostFragment
                    when {
                        // The player is blocked while a recording is in progress, and the user
                        // gets a toast and a dialog instead.
                        !AppState.isRecording -> {
                            MediaUtils.showStartingPlayer(host, owner.filterAbleList,
                                                    owner.preferences, owner.coroutineScope, owner.fileSaver,
                                                    PlayingActivityLauncher(owner, id))
                        }
                        else -> {
                            ToastUtils.showToast(host, R.string.voice_is_recording, host)
                            AppUtils.showVoiceRecordingDialog(host, owner.preferences)
                        }
                    }
                }
            }
            else -> {
                val pos = viewHolder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                // An out-of-range position throws here, because this path does no bounds check
                // beyond NO_POSITION.
                val item = owner.originalArrayList[pos]
                owner.newMyRecordingItemModel = item
                val player = owner.mediaPlayer
                // When there is no media player, nothing is prepared or played, but the item is
                // still flagged as playing below.
                if (player != null) {
                    MediaHelper.prepare(owner.hostFragment, item.filePath, PlayerCallback(owner))
                    MediaHelper.play(player, owner.newMyRecordingItemModel.filePath)
                }
                owner.newMyRecordingItemModel.isPlaying = true
                // This redraws the row at selectedPosition, which is not necessarily pos.
                owner.notifyItemChanged(owner.selectedPosition)
            }
        }
    }
}
