/*
 * Shows recording items as voice-text rows, diffing submitted lists with VoiceTextRowHolder.DIFF
 * and forwarding each row's menu taps to one listener.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import javax.inject.Inject

/** The favourite voice-to-text files list (VoiceToTextFilesFragment); row clicks go to the listener. */
class FileAdapter @Inject constructor() : ListAdapter<RecordingItem, VoiceTextRowHolder>(VoiceTextRowHolder.DIFF) {
    private var listener: ClickListener? = null

    fun setOnClickListerner(listener: ClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VoiceTextRowHolder.create(parent)

    override fun onBindViewHolder(holder: VoiceTextRowHolder, position: Int) {
        // The listener is read at tap time, so one set after binding still gets taps. When none is
        // set, taps are dropped.
        holder.bind(getItem(position)) { p, item, name -> listener?.onItemMenuClick(p, item, name) }
    }
}
