/*
 * The caller assigns originalArrayList and listener after construction. Rows are inflated from
 * playing_recording_item and filled from RecordingItem entries, and each tap goes back through
 * listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * The playing screen's playlist dialog: one row per recording of originalArrayList (the player's
 * list); a tap hands the row's position to listener.
 */
class PlayingRecordingsAdapter(val context: Context) : RecyclerView.Adapter<PlayingRecordingHolder>() {

    var listener: ((Int) -> Unit)? = null

    var originalArrayList: ArrayList<Any?>? = null

    override fun getItemCount(): Int = originalArrayList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayingRecordingHolder =
        PlayingRecordingHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.playing_recording_item, parent, false)
        )

    override fun onBindViewHolder(holder: PlayingRecordingHolder, position: Int) {
        // An entry that is not a RecordingItem is skipped, so the row keeps whatever text and
        // click handler it last had.
        val item = originalArrayList?.get(position) as? RecordingItem ?: return
        holder.nameText.text = item.displayName
        holder.durationText.text = item.formattedDuration
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so a row that
            // has moved reports where it is now. NO_POSITION (a row being removed) sends nothing.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) listener?.invoke(clicked)
        }
    }
}
