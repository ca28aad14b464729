/*
 * Diffs submitted lists through ListAdapter and forwards every row action to host.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/** The voice-to-text items list (MyRecordingFilesFragment); row actions go to host. */
class VoiceToTextAdapter : ListAdapter<RecordingItem, VoiceTextRowHolder>(VoiceTextRowHolder.DIFF) {
    var host: VoiceItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VoiceTextRowHolder.create(parent)

    override fun onBindViewHolder(holder: VoiceTextRowHolder, position: Int) {
        // host is read at click time, so a host set after binding is used; with no host the click
        // is dropped.
        holder.bind(getItem(position)) { p, item, action -> host?.handleItemAction(p, item, action) }
    }
}
