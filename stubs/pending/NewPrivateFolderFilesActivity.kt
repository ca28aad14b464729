// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/activities/NewPrivateFolderFilesActivity.kt (not in the build yet), with only the members
// ClickDispatcher2 case 10 and EventDispatcher2 (onItemCountChanged, updateCheckState, removeItem) reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.activities

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.BaseActivity
import unnamed.RecordingItem

class NewPrivateFolderFilesActivity : BaseActivity() {
    val recordings = ArrayList<RecordingItem>()
    val a: Lifecycle get() = lifecycle

    class FilesBinding(val selectAllIcon: ImageView, val filesList: View, val selectionBar: View, val emptyState: View)

    abstract class FilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        abstract fun submitItems(items: List<RecordingItem>)
    }

    lateinit var filesBinding: FilesBinding
    lateinit var filesAdapter: FilesAdapter

    fun getBinding(): FilesBinding = filesBinding

    fun getPlaylistAdapter(): FilesAdapter = filesAdapter

    fun getViewModel(): Any? = null

    fun updateSelectionViews() {}
}
