package u2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import h2.SearchBarVisibilityListener
import h2.SearchableFragment
import unnamed.MediaUtils

/**
 * The one page of the older private-folder screen (PrivateFolderActivity): every file kept in the
 * private folders ("Playlist Private Folder/<folder>/<file>"), newest first, filtered by the
 * screen's search text. With no files the empty text shows and the host hides its search icon.
 */
class PrivateFilesFragment : Fragment(), SearchableFragment {
    private var allFiles: List<File> = emptyList()
    @JvmField val shownFiles = ArrayList<File>()
    private val adapter = FilesAdapter()
    private var emptyText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_private_files, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rvPrivateFiles)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        emptyText = view.findViewById(R.id.no_private_files_text_view)
        return view
    }

    override fun onResume() {
        super.onResume()
        val root = File(requireContext().getExternalFilesDir(null), MediaUtils.PLAYLIST_PRIVATE_FOLDER)
        allFiles = (root.listFiles() ?: emptyArray())
            .flatMap { folder -> (if (folder.isDirectory) folder.listFiles()?.toList() else listOf(folder)) ?: emptyList() }
            .filter { it.isFile }
            .sortedByDescending { it.lastModified() }
        if (allFiles.isEmpty()) (activity as? SearchBarVisibilityListener)?.hideBannerIfVisible(false)
        search("")
    }

    /** Keeps the files whose name contains query (any case); an empty query keeps all. */
    override fun search(query: String) {
        shownFiles.clear()
        shownFiles.addAll(allFiles.filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) })
        adapter.notifyDataSetChanged()
        emptyText?.visibility = if (shownFiles.isEmpty()) View.VISIBLE else View.GONE
    }

    inner class FilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = shownFiles[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = file.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = file.parentFile?.name
        }

        override fun getItemCount(): Int = shownFiles.size
    }
}
