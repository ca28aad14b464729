// Stand-in for first-commit src/main/java/unnamed/RecordingListAdapter.kt (not in the build yet), with only the members
// ClickDispatcher2 case 8 reads. Delete this file when the real one joins build-sources.txt.
package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class RecordingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var originalArrayList: java.util.ArrayList<Any>
    var listener: Any? = null
}
