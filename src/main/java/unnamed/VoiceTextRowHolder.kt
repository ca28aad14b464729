/*
 * Finds its four views once when the holder is created and reuses them on every rebind. bind
 * rewrites the texts, the favourite state and all three click listeners, so a recycled row never
 * reports the item it showed before.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * A row of the voice-to-text lists (item_voice_to_text_file): the recording's name, date and
 * favourite and menu icons. Shared by FileAdapter and VoiceToTextAdapter.
 */
class VoiceTextRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.tvRecNameList)
    val tvDate: TextView = view.findViewById(R.id.tvDateList)
    val ivFav: ImageView = view.findViewById(R.id.ivFavList)
    val ivDots: ImageView = view.findViewById(R.id.ivDotsList)

    /** Shows item; onAction gets "item", "fav" or "dots" with the row's current position. */
    fun bind(item: RecordingItem, onAction: (Int, RecordingItem, String) -> Unit) {
        tvName.text = item.displayName
        tvDate.text = item.formattedDate
        ivFav.isSelected = item.isFav
        // bindingAdapterPosition is read at click time, so it reflects moves since bind; a row
        // that is being removed reports RecyclerView.NO_POSITION, which is -1.
        itemView.setOnClickListener { onAction(bindingAdapterPosition, item, "item") }
        ivFav.setOnClickListener { onAction(bindingAdapterPosition, item, "fav") }
        ivDots.setOnClickListener { onAction(bindingAdapterPosition, item, "dots") }
    }

    companion object {
        fun create(parent: ViewGroup): VoiceTextRowHolder =
            VoiceTextRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voice_to_text_file, parent, false))

        /** Rows are the same recording when their paths match. */
        val DIFF = object : DiffUtil.ItemCallback<RecordingItem>() {
            // Matching paths make DiffUtil treat a recording whose other fields changed as the
            // same row, updated in place.
            override fun areItemsTheSame(oldItem: RecordingItem, newItem: RecordingItem) = oldItem.path == newItem.path
            // Contents are compared with equals, so any difference reported by equals rebinds the
            // row.
            override fun areContentsTheSame(oldItem: RecordingItem, newItem: RecordingItem) = oldItem == newItem
        }
    }
}
