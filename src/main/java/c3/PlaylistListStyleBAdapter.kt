/*
 * Shows private folders in a RecyclerView from a filtered copy of a master list. setFolders
 * replaces the master list and reapplies the last search, and filter rebuilds the shown list and
 * redraws. Binding reads only the shown list, so adapter positions always refer to shownFolders.
 */
package c3

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.util.Locale
import unnamed.PvtFolderModel

/**
 * The private folders in a list: name and number of files; filter keeps the folders whose name
 * contains the search text (any case). selectedIndex / selectionState: the selection mode
 * (0 none), as the two screens name it; refresh redraws.
 */
class PlaylistListStyleBAdapter(@JvmField val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * selectionState reads and writes this same field, so both names always agree.
     */
    @JvmField var selectedIndex = 0
    var selectionState: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    private val allFolders = ArrayList<PvtFolderModel>()
    @JvmField val shownFolders = ArrayList<PvtFolderModel>()
    /**
     * Remembered so that a new folder list keeps the current search applied.
     */
    private var query = ""

    fun setFolders(folders: List<PvtFolderModel>) {
        allFolders.clear()
        allFolders.addAll(folders)
        filter(query)
    }

    fun filter(text: String) {
        query = text
        shownFolders.clear()
        // Case-insensitive substring match in the default locale: text "mu" keeps "Music" and
        // "Museum" but drops "Voice"; empty text keeps every folder.
        shownFolders.addAll(allFolders.filter { text.isEmpty() || it.folderName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) })
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val folder = shownFolders[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = folder.folderName
        // getQuantityString picks the plural form from the count and also fills the count into the
        // text; for example, 1 selects the "one" form.
        holder.itemView.findViewById<TextView>(android.R.id.text2).text =
            activity.resources.getQuantityString(R.plurals.private_folder_files_count, folder.folderCount, folder.folderCount)
    }

    override fun getItemCount(): Int = shownFolders.size
}

