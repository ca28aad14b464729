/*
 * Filters a RecyclerView adapter's recordings by a text query, with the integer mode choosing
 * which adapter type to cast to and which backing list to search. performFiltering builds a new
 * list of matching RecordingItem objects from the adapter's unfiltered list. publishResults
 * assigns that list to the adapter's filterAbleList and refreshes the adapter. A match is a
 * case-insensitive substring test on the display name and, unless the search is name-only, on the
 * path.
 */
package unnamed

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Mode 0 expects a RecordingsAdapter, mode 1 an ItemDownloadTask, and every other value a
 * RecordingsAdapter2; a mismatched adapter fails with ClassCastException at the cast.
 */
class ListFilter(val adapter: RecyclerView.Adapter<*>, val mode: Int) : Filter() {
    protected override fun performFiltering(charSequence: CharSequence?): FilterResults {
        // A null query is treated as empty, which returns the whole list.
        val str = charSequence?.toString() ?: ""
        val arrayList = ArrayList<RecordingItem>()
        if (mode == 0) {
            val recordingsAdapter = adapter as RecordingsAdapter
            arrayList.addAll(filterList(recordingsAdapter.originalArrayList, str, false))
        } else if (mode == 1) {
            val downloadTask = adapter as ItemDownloadTask
            arrayList.addAll(filterList(downloadTask.backupList, str, false))
        } else if (mode == 3 || mode == 2) {
            val relatedAdapter = adapter as RecordingsAdapter2
            arrayList.addAll(filterList(relatedAdapter.backupList, str, false))
        } else {
            // Any other mode matches on the item name only
            val relatedAdapter2 = adapter as RecordingsAdapter2
            arrayList.addAll(filterList(relatedAdapter2.backupList, str, true))
        }
        val filterResults = FilterResults()
        filterResults.values = arrayList
        return filterResults
    }

    protected override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        if (filterResults == null) {
            return
        }
        if (mode == 0) {
            val recordingsAdapter = adapter as RecordingsAdapter
            val obj = filterResults.values
            if (obj != null) {
                recordingsAdapter.filterAbleList = obj as ArrayList<RecordingItem>
                recordingsAdapter.notifyDataSetChanged()
            }
        } else if (mode == 1) {
            val downloadTask = adapter as ItemDownloadTask
            val obj = filterResults.values
            if (obj != null) {
                downloadTask.filterAbleList = obj as ArrayList<RecordingItem>
                downloadTask.notifyDataSetChanged()
            }
        } else if (mode == 3) {
            val relatedAdapter = adapter as RecordingsAdapter2
            val obj = filterResults.values
            if (obj != null) {
                relatedAdapter.filterAbleList = obj as ArrayList<RecordingItem>
                relatedAdapter.notifyDataSetChanged()
            }
        } else if (mode == 2) {
            val relatedAdapter2 = adapter as RecordingsAdapter2
            val obj = filterResults.values
            relatedAdapter2.filterAbleList = obj as ArrayList<RecordingItem>
            adapter.notifyDataSetChanged()
        } else {
            val relatedAdapter3 = adapter as RecordingsAdapter2
            val obj = filterResults.values
            relatedAdapter3.filterAbleList = obj as ArrayList<RecordingItem>
            adapter.notifyDataSetChanged()
        }
    }

    private fun filterList(arrayList: ArrayList<RecordingItem>?, str: String, nameOnly: Boolean): ArrayList<RecordingItem> {
        val filtered = ArrayList<RecordingItem>()
        // An empty query copies the full list, and a null list then gives an empty result instead
        // of an error.
        if (str.isEmpty()) {
            if (arrayList != null) {
                filtered.addAll(arrayList)
            }
        } else {
            // A non-empty query on a null list throws, matching the error that a lateinit property
            // access would raise.
            if (arrayList == null) {
                throw UninitializedPropertyAccessException("lateinit property originalArrayList has not been initialized")
            }
            for (videoModel in arrayList) {
                if (matches(videoModel, str, nameOnly)) {
                    filtered.add(videoModel)
                }
            }
        }
        return filtered
    }

    private fun matches(videoModel: RecordingItem, str: String, nameOnly: Boolean): Boolean {
        // Both sides are lowercased with Locale.ROOT so matching does not depend on the device
        // locale; for example, the query "Mix" matches the display name "my mix.mp3".
        val query = str.lowercase(Locale.ROOT)
        var text = videoModel.displayName.lowercase(Locale.ROOT)
        if (text.contains(query)) {
            return true
        }
        // In name-only mode a miss on the display name ends the test; otherwise the path is tried
        // as a second chance.
        if (nameOnly) {
            return false
        }
        text = videoModel.path.lowercase(Locale.ROOT)
        return text.contains(query)
    }
}
