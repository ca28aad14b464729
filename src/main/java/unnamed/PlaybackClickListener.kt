/*
 * Handles two kinds of taps on a recording row, chosen by which constructor built the listener:
 * holder-first gives action 0, host-first gives action 1. Both skip taps whose adapter position is
 * NO_POSITION, then act on the fragment's list, player and selection state.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import unnamed.RecordingListFragment as ItemDownloadTask
import unnamed.RecordingListFragment.RowHolder as RecordingViewHolder2

class PlaybackClickListener : View.OnClickListener {
    val fragment: ItemDownloadTask
    val viewHolder: RecordingViewHolder2
    val action: Int

    /**
     * The argument order alone picks the action: holder then host gives 0.
     */
    constructor(holder: RecordingViewHolder2, host: ItemDownloadTask) {
        action = 0
        viewHolder = holder
        fragment = host
    }

    constructor(host: ItemDownloadTask, holder: RecordingViewHolder2) {
        action = 1
        fragment = host
        viewHolder = holder
    }

    override fun onClick(v: View?) {
        val viewHolder = viewHolder
        val host = fragment
        when (action) {
            0 -> {
                val context = host.hostFragment
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The player opens only when no recording is running; otherwise a toast and
                    // the voice-recording dialog are shown.
                    if (!AppState.isRecording) {
                        MediaUtils.showStartingPlayer(host.hostFragment, host.filterableList, host.preferences, host.coroutineScope, host.adManager, PlayingActivityLauncher(host, adapterPosition, 1))
                    } else {
                        ToastUtils.showToast(context, R.string.voice_is_recording, context)
                        AppUtils.showVoiceRecordingDialog(context, host.preferences)
                    }
                }
            }
            else -> {
                val itemPosition = viewHolder.adapterPosition
                if (itemPosition == RecyclerView.NO_POSITION) return
                val recordingItem = host.filterableList[itemPosition]
                // The tapped item becomes the current item before the dialog opens.
                host.newRecordingItem = recordingItem
                host.mediaPlayer?.let { mediaPlayer ->
                    showPlaybackSpeedDialog(host.hostFragment, recordingItem.playbackSpeed, SpeedChangeListener(host, 1))
                    // Runs only when a player exists, and applies the item's stored speed at once.
                    RecorderUtils.setPlaybackSpeed(mediaPlayer, host.newRecordingItem.playbackSpeed)
                }
                host.newRecordingItem.isPlaying = true
                // The item marked playing is refreshed at selectedPosition, not at the tapped
                // position.
                host.notifyItemChanged(host.selectedPosition)
            }
        }
    }
}
