/*
 * Looks up the row's two text views once, when the holder is created, so the adapter's bind only
 * has to set their text.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/** One row of the playlist dialog (playing_recording_item): the recording's name and length. */
class PlayingRecordingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val nameText: TextView = itemView.findViewById(R.id.tvPlaylistItemName)
    @JvmField val durationText: TextView = itemView.findViewById(R.id.tvPlaylistItemDuration)
}
