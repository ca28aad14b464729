/*
 * Inflates a private-folder row for each entry of folderList and fills in its name and count when
 * the entry is a PvtFolderModel. Every row, whatever its entry, gets a ClickDispatcher2 case 10
 * listener that holds this adapter, so the dispatcher can reach the rows and the host through it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * The private-folder grid adapter, kind picking the list. Kind 1 lists the private folders
 * (PvtFolderModel rows, PrivateFolderMainActivity): a tap opens the folder's files (ClickDispatcher2
 * case 10). The rows are folderList, also read as originalArrayList; context is the screen hosting
 * the list, also read as host (ClickDispatcher2 cases 9 and 10).
 */
open class FileGridAdapter(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Any? = null
    var folderList = ArrayList<Any?>()

    val host: Any? get() = context
    val originalArrayList: ArrayList<Any?> get() = folderList

    /**
     * The count follows folderList, so after the list is replaced or changed the grid shows the
     * new rows only once it is notified.
     */
    override fun getItemCount(): Int = folderList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_pvt_folder, parent, false)
        return FolderViewHolderCompat(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = folderList[position]
        if (item is PvtFolderModel) {
            holder.itemView.findViewById<TextView>(R.id.tvPvtFolderName).text = item.folderName
            holder.itemView.findViewById<TextView>(R.id.tvPvtFolderCount).text = item.folderCount.toString()
        }
        holder.itemView.setOnClickListener(ClickDispatcher2(10, holder, this))
    }
}
