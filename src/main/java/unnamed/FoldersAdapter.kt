/*
 * Keeps two lists: the files on show, which setFiles replaces, and selectedFiles, the ticks, which
 * every change keeps inside the files on show. A tick goes through setSelected, which updates
 * selectedFiles and then the screen's count; select-all and the count trim change selectedFiles
 * directly. The attached RecyclerView is remembered only so that setFiles can scroll it.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.AddFilesToPvtActivity
import java.io.File

/**
 * The add-files screen's list of recorder files (FilesFragment's myAddFilesAdapter): one row per
 * file with its name, size and date, and a box to pick it for the private folder. Picking a row
 * updates the screen's "Add files (n)" count.
 */
class FoldersAdapter(val activity: Activity) : RecyclerView.Adapter<FoldersAdapter.FileHolder>() {
    /**
     * setFiles replaces this list rather than copying it, so later changes to the caller's list
     * are seen by getItemCount.
     */
    private var files: ArrayList<File> = ArrayList()

    /** The files ticked for the move, in the order they were ticked. */
    val selectedFiles: ArrayList<File> = ArrayList()
    /**
     * Null while detached, so scrollToTop then does nothing.
     */
    private var attachedList: RecyclerView? = null

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFileName)
        val details: TextView = view.findViewById(R.id.tvFileDetails)
        val select: CheckBox = view.findViewById(R.id.cbSelectFile)
    }

    /** The files on show (the list FilesFragment sorted). */
    fun getRecordings(): ArrayList<File> = files

    /**
     * Shows files (the caller's list, not a copy); ticks on files no longer listed are dropped.
     * scrollToTop brings the first row into view (after a sort change).
     */
    fun setFiles(newFiles: ArrayList<File>, scrollToTop: Boolean) {
        files = newFiles
        // A set makes each membership test constant-time, even on long lists.
        selectedFiles.retainAll(newFiles.toSet())
        notifyDataSetChanged()
        if (scrollToTop) attachedList?.scrollToPosition(0)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedList = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedList = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_files_file, parent, false))

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val file = files[position]
        holder.name.text = file.name
        holder.details.text = android.text.format.Formatter.formatShortFileSize(activity, file.length()) +
            "  " + android.text.format.DateFormat.getDateFormat(activity).format(java.util.Date(file.lastModified()))
        // The old listener is cleared first. A recycled holder still carries the previous file's
        // listener, and setting isChecked would otherwise tick or untick that file.
        holder.select.setOnCheckedChangeListener(null)
        holder.select.isChecked = file in selectedFiles
        holder.select.setOnCheckedChangeListener { _, checked -> setSelected(file, checked) }
        // A tap on the row flips the box, and the box's listener then does the selection.
        holder.itemView.setOnClickListener { holder.select.isChecked = !holder.select.isChecked }
    }

    private fun setSelected(file: File, selected: Boolean) {
        if (selected) {
            // The guard keeps a file from being listed twice.
            if (file !in selectedFiles) selectedFiles.add(file)
        } else {
            selectedFiles.remove(file)
        }
        (activity as? AddFilesToPvtActivity)?.updateSelectionCount(selectedFiles.size)
    }

    /**
     * The screen's select-all icon: ticks every file on show, or clears the ticks when all are
     * ticked already; the screen's count follows.
     */
    fun toggleSelectAll() {
        // Only the sizes are compared: with 3 files, 3 ticks are all cleared, while 2 ticks become
        // all 3.
        val all = selectedFiles.size == files.size
        selectedFiles.clear()
        if (!all) selectedFiles.addAll(files)
        notifyDataSetChanged()
        (activity as? AddFilesToPvtActivity)?.updateSelectionCount(selectedFiles.size)
    }

    /** The tabbed home's selection reset (MainActivityC): only the first count ticks stay. */
    fun setSelectedCount(count: Int) {
        // Drops ticks from the end, latest first: 5 ticks with count 2 keep the first two, and a
        // count at or above the size changes nothing. Nothing is redrawn here; call
        // refreshSelection to redraw.
        while (selectedFiles.size > count) selectedFiles.removeAt(selectedFiles.size - 1)
    }

    /** Redraws the boxes after the ticks changed. */
    fun refreshSelection() = notifyDataSetChanged()
}
