// Stand-in for first-commit src/main/java/unnamed/RecordingOptionsAdapter.kt (not in the build yet), with only the members
// ClickDispatcher2 case 6 reads. Delete this file when the real one joins build-sources.txt.
package unnamed

import androidx.recyclerview.widget.RecyclerView

abstract class RecordingOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var optionsListener: FolderClickListener? = null
    lateinit var originalArrayList: ArrayList<FileItem>
}
