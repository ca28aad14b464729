/*
 * Holds one playlist-name chip for RecordingListAdapter. Reading binding before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A playlist-name chip of RecordingListAdapter; its binding is set right after creation. */
class PlaylistNameViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    lateinit var binding: PlaylistNameBinding
}
