package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecordingLongClickListener(
    val adapter: RecordingsAdapter,
    val binding: ActivityMainScreenBinding,
    val holder: RecordingViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // Acts only when the list is unfiltered (both lists the same size) and selection mode is
        // not yet shown.
        if (adapter.originalArrayList.size == adapter.filterAbleList.size && binding.selectionBar.visibility == View.GONE) {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                adapter.filterAbleList[pos].isSelected = true

                // Every item is marked checked, and items already selected are added to
                // selectedCount.
                adapter.filterAbleList.forEach {
                    it.isChecked = true
                    if (it.isSelected) {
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
        // Consumes the long click even when nothing changed.
        return true
    }
}
