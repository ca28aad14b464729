/*
 * Long-pressing a recording row turns on selection mode, but only when the list is unfiltered
 * (both lists are the same size) and the selection bar is hidden. It marks the pressed row, flags
 * every row as selectable, adds the marked rows to the adapter's running count and redraws the
 * whole list. It then tells the adapter's listener the new count and whether every row is now
 * marked.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.databinding.MainContentBinding as ActivityMainScreenBinding
import unnamed.MyRecordingsViewHolder as RecordingViewHolder
import unnamed.RecordingsAdapter2 as RecordingsAdapter

class RecordingLongClickListener(
    val adapter: RecordingsAdapter,
    val binding: ActivityMainScreenBinding,
    val holder: RecordingViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (adapter.originalArrayList.size == adapter.filterAbleList.size && binding.selectionBar.visibility == View.GONE) {
            val pos = holder.adapterPosition
            // A holder that is being removed or rebound reports NO_POSITION, and indexing the list
            // with it would throw.
            if (pos != RecyclerView.NO_POSITION) {
                adapter.filterAbleList[pos].isMarked = true

                adapter.filterAbleList.forEach {
                    it.isSelected = true
                    if (it.isMarked) {
                        // The count is added to, never reset, so it adds every row marked at this
                        // moment to whatever total it already held.
                        adapter.selectedCount++
                    }
                }

                adapter.notifyDataSetChanged()

                adapter.adapterMyRecordingsListsGeneralInterfaceListeners.onSelectionCountChanged(adapter.selectedCount)

                if (adapter.selectedCount == adapter.filterAbleList.size) {
                    adapter.adapterMyRecordingsListsGeneralInterfaceListeners.onAllSelectionChanged(true)
                } else {
                    adapter.adapterMyRecordingsListsGeneralInterfaceListeners.onAllSelectionChanged(false)
                }
            }
        }
        // Returning true consumes the long press even when the guard skipped all the work.
        return true
    }
}
