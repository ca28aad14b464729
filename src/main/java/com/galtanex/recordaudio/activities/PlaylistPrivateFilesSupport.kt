/*
 * Backs the screen that lists one private playlist folder. FileOptionsDialog adapts parallel
 * arrays of files and FileInfoItem rows to a RecyclerView, filters them by name and colours the
 * row the activity reports as current. A row tap asks the screen to play the file, records it
 * through FileListAdapter.ClickListener and redraws. The sorters compare Files by modified time,
 * duration or size, and DelegatingFileComparator wraps one of them under the many names used for
 * them. The click listeners drive the toolbar; the style switch and the sort picker store their
 * choice in PreferenceStore before the folder is listed again.
 */
package com.galtanex.recordaudio.activities

import android.app.AlertDialog
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.databinding.ActivityPlaylistPrivateFolderFilesListBinding
import java.io.File
import java.util.Locale
import unnamed.MediaUtils
import unnamed.PreferenceStore

/*
 * The helpers of the private playlist folder's files screen (PlaylistPrivateFolderFilesListActivity,
 * built from its fullest copy .2.kt): the row model, the list adapter with its name filter, the
 * folder lookup, the sort orders and the screen's clicks. The copies named several of these under
 * other names (FolderWatcherFirst..Eighth and SearchTextWatcherOne..Three for one search watcher;
 * SortCallbackOne..Seven for one re-sort callback); those names point at one class each here.
 */

/** One row: the file's name, date ("dd/MM/yyyy"), time ("hh:mm a"), size in KiB and duration. */
data class FileInfoItem(
    val name: String,
    val date: String,
    val time: String,
    val sizeKb: Long,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)

/** Asked by the list which row is the file now playing. */
interface MediaItemSource {
    fun isCurrentFile(fileName: String): Boolean
}

/** The list's callbacks to its screen. */
class FileListAdapter private constructor() {
    /** A row was picked: the screen remembers it as the current file. */
    interface ClickListener {
        /**
         * Receives the file name, not a row index, so the value stays valid when the shown rows
         * are filtered or re-sorted.
         */
        fun updatePosition(position: String)
    }

    /**
     * The invoke operator lets callers write FileListAdapter(...) although the constructor is
     * private; it builds a FileOptionsDialog and only reorders the arguments, putting
     * clickListener before preferenceStore.
     */
    companion object {
        /** The grid listing's adapter: the list's adapter, its listener given last. */
        operator fun invoke(
            activity: PlaylistPrivateFolderFilesListActivity, folderName: String, rootFolder: String, files: Array<File>,
            items: ArrayList<FileInfoItem>, sortCallback: PlaylistSortCallback, playListListener: FileOptionsDialog.PlayListListener,
            preferenceStore: PreferenceStore, clickListener: ClickListener
        ): FileOptionsDialog = FileOptionsDialog(activity, folderName, rootFolder, files, items, sortCallback, playListListener, clickListener, preferenceStore)
    }
}

/** Finds a private playlist folder on disk: hides the grid list and gives <files dir><root><name>. */
object PlaylistFolderLocator {
    /**
     * Sets the grid's visibility first, even when getExternalFilesDir then yields null. The path
     * is joined by plain concatenation, so root must carry both separators: base "/b", root "/R/"
     * and name "N" give "/b/R/N". The folder is neither created nor checked.
     */
    @JvmStatic
    fun locateFolder(gridList: View, visibility: Int, root: String, name: String?, activity: android.app.Activity): File? {
        gridList.visibility = visibility
        val base = activity.getExternalFilesDir(null) ?: return null
        return File(base.absolutePath + root + name)
    }

    /** The grid listing's name for the same lookup. */
    @JvmStatic
    fun locate(gridList: View, visibility: Int, root: String, name: String?, activity: android.app.Activity): File? =
        locateFolder(gridList, visibility, root, name, activity)
}

/**
 * The list of a private playlist folder's files (list style). A tap on a row plays the file and
 * makes it the current one; filter keeps the rows whose name contains the text (any case).
 */
class FileOptionsDialog(
    @JvmField val activity: PlaylistPrivateFolderFilesListActivity,
    @JvmField val folderName: String,
    @JvmField val rootFolder: String,
    files: Array<File>,
    items: ArrayList<FileInfoItem>,
    @JvmField val sortCallback: PlaylistSortCallback,
    @JvmField val playListListener: PlayListListener,
    @JvmField val clickListener: FileListAdapter.ClickListener,
    @JvmField val preferenceStore: PreferenceStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A row asks its screen to play a file. */
    interface PlayListListener {
        fun playAudio(filePath: String?, fileName: String?)
    }

    /**
     * Pairs files and items by index, so items needs at least as many entries as files. The
     * pairing is fixed at construction; filter only chooses from it.
     */
    private val allRows: List<Pair<File, FileInfoItem>> = files.indices.map { files[it] to items[it] }
    /**
     * Starts as every row in the given order; filter replaces its contents in place.
     */
    @JvmField val shownRows = ArrayList(allRows)

    /**
     * Matching is case-insensitive in the default locale and keeps the original order: "rec" keeps
     * "My Recording.m4a" and drops "voice.m4a", and empty text restores every row.
     */
    fun filter(text: String) {
        shownRows.clear()
        shownRows.addAll(allRows.filter { text.isEmpty() || it.second.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.list_item_playlist_private_file, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (file, item) = shownRows[position]
        holder.itemView.findViewById<TextView>(R.id.file_name_text_view).apply {
            text = item.name
            // The current file is drawn in the theme colour and the other rows in opaque black;
            // the alpha byte is needed because setTextColor takes ARGB.
            setTextColor(if (activity.isCurrentFile(item.name)) MediaUtils.themeColor else 0xFF000000.toInt())
        }
        // For 0 h, 3 min, 7 s and 482 KiB the line ends "00:03:07  482 KB" after the date and
        // time.
        holder.itemView.findViewById<TextView>(R.id.file_details_text_view).text = String.format(
            Locale.getDefault(), "%s %s  %02d:%02d:%02d  %d KB", item.date, item.time, item.hours, item.minutes, item.seconds, item.sizeKb
        )
        // Redrawing every row lets both the previous and the new current row change colour.
        holder.itemView.setOnClickListener {
            playListListener.playAudio(file.absolutePath, file.name)
            clickListener.updatePosition(file.name)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = shownRows.size
}

/** Filters the screen's list by its search field (trimmed) on every change. */
typealias FolderWatcherFirst = SearchTextWatcherOne
typealias FolderWatcherSecond = SearchTextWatcherOne
typealias FolderWatcherThird = SearchTextWatcherOne
typealias FolderWatcherFourth = SearchTextWatcherOne
typealias FolderWatcherFifth = SearchTextWatcherOne
typealias FolderWatcherSixth = SearchTextWatcherOne
typealias FolderWatcherSeventh = SearchTextWatcherOne
typealias FolderWatcherEighth = SearchTextWatcherOne

/** Lists the folder again in the order it was listed in (after the list's files changed). */
class PlaylistSortCallback(
    @JvmField val activity: PlaylistPrivateFolderFilesListActivity,
    @JvmField val sortBy: String?,
    @JvmField val sortingStyle: String?,
    @JvmField val kind: Int
) {
    /**
     * The style is read at call time. The grid path turns null keys into "", and applySorting2
     * gets them as they are.
     */
    fun refresh() = if (activity.getPreferenceStore().getBoolean("LG Style", false))
        activity.applySorting(sortBy ?: "", sortingStyle ?: "") else activity.applySorting2(sortBy, sortingStyle)
}

typealias SortCallbackOne = PlaylistSortCallback
typealias SortCallbackTwo = PlaylistSortCallback
typealias SortCallbackFive = PlaylistSortCallback
typealias SortCallbackSix = PlaylistSortCallback
typealias SortCallbackSeven = PlaylistSortCallback

/** The sort orders of the files: modified time, duration (ms, 0 when unreadable), size. */
object ModifiedTimeSorter : Comparator<File> {
    /**
     * Ascending by lastModified; a file that no longer exists reports 0 and sorts first.
     */
    override fun compare(a: File, b: File): Int = a.lastModified().compareTo(b.lastModified())
}

object DurationSorterTwo : Comparator<File> {
    /**
     * Each comparison opens both files through durationOf; unreadable files count as 0 ms and come
     * before readable ones.
     */
    override fun compare(a: File, b: File): Int = durationOf(a).compareTo(durationOf(b))
}

object SizeSorterTwo : Comparator<File> {
    override fun compare(a: File, b: File): Int = a.length().compareTo(b.length())
}

/**
 * Gives METADATA_KEY_DURATION in milliseconds. A missing key, or any Exception from opening or
 * parsing, gives 0.
 */
fun durationOf(file: File): Long = try {
    val retriever = MediaMetadataRetriever()
    retriever.setDataSource(file.absolutePath)
    (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L).also { retriever.release() }
} catch (e: Exception) {
    0L
}

/** A file order handed on (the copies' wrapper classes around one order). */
open class DelegatingFileComparator(private val order: Comparator<File>) : Comparator<File> by order

class SortByExtension(order: Comparator<File>, kind: Int) : DelegatingFileComparator(order)
class SortByName(order: Comparator<File>, kind: Int) : DelegatingFileComparator(order)
class SortCallbackThree(kind: Int, order: Comparator<File>) : DelegatingFileComparator(order)

/** Size order (kind 2). */
class SortCallbackFour(kind: Int) : DelegatingFileComparator(SizeSorterTwo)
class FileSizeComparator(kind: Int) : DelegatingFileComparator(SizeSorterTwo)

/** Modified-time order. */
class ModifiedTimeComparator : DelegatingFileComparator(ModifiedTimeSorter)

/** Kind 1 the extension order (FileNameComparator), 2 the duration order. */
class SortKeyComparator(kind: Int) : DelegatingFileComparator(if (kind == 1) FileNameComparator else DurationSorterTwo)

/** The search icon (kind 4): the search field opens over the folder name. */
class ActionClickListener(
    private val kind: Int,
    private val binding: ActivityPlaylistPrivateFolderFilesListBinding,
    private val activity: PlaylistPrivateFolderFilesListActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.playlistNameTextView.visibility = View.GONE
        binding.searchIcon.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
        binding.searchEditText.requestFocus()
    }
}

/** The back arrow: back, as the back key. */
class BackArrowClickListener(private val activity: PlaylistPrivateFolderFilesListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

/** The list/grid switch: flips the stored "LG Style" and lists the folder again. */
class ListStyleClickListener(private val activity: PlaylistPrivateFolderFilesListActivity, private val kind: Int) : View.OnClickListener {
    /**
     * The flipped value is written before the folder is listed again, so a later
     * PlaylistSortCallback.refresh keeps this style. The stored sort pair, "" when never set, goes
     * to the style now active.
     */
    override fun onClick(v: View?) {
        val prefs = activity.getPreferenceStore()
        val grid = !prefs.getBoolean("LG Style", false)
        prefs.editor.putBoolean("LG Style", grid).apply()
        val first = prefs.getString("PlaylistPrivateDirsFilesFirstSorting", "")
        val second = prefs.getString("PlaylistPrivateDirsFilesSecondSorting", "")
        if (grid) activity.applySorting(first, second) else activity.applySorting2(first, second)
    }
}

/**
 * The sort row (kind 3): picks one of the orders the list knows, stores it
 * ("PlaylistPrivateDirsFilesFirstSorting"/"SecondSorting") and lists the folder in it.
 */
class SortingClickListener(private val kind: Int, private val activity: PlaylistPrivateFolderFilesListActivity, private val secondSorting: String) : View.OnClickListener {
    /**
     * Both texts of each pair become strings in the current language, and those strings are what
     * is stored and passed on.
     */
    override fun onClick(v: View?) {
        val orders = listOf(
            R.string.saved_sorting_name_text to R.string.saved_a_to_z_text,
            R.string.saved_sorting_name_text to R.string.saved_z_to_a_text,
            R.string.saved_sorting_date_text to R.string.saved_new_to_old_text,
            R.string.saved_sorting_date_text to R.string.saved_old_to_new_text,
            R.string.saved_sorting_duration_text to R.string.saved_short_to_long_text,
            R.string.saved_sorting_duration_text to R.string.saved_long_to_short_text,
            R.string.saved_sorting_file_size_text to R.string.saved_small_to_large_text,
            R.string.saved_sorting_file_size_text to R.string.saved_large_to_small_text,
            R.string.saved_sorting_file_extension_text to R.string.saved_file_extension_a_to_z_text,
            R.string.saved_sorting_file_extension_text to R.string.saved_file_extension_z_to_a_text
        ).map { (by, style) -> activity.getString(by) to activity.getString(style) }
        // which indexes the same list the labels came from, so the stored pair matches the tapped
        // label; the fifth entry stores duration with short-to-long.
        AlertDialog.Builder(activity)
            .setItems(orders.map { "${it.first}: ${it.second}" }.toTypedArray()) { dialog, which ->
                val (by, style) = orders[which]
                activity.getPreferenceStore().editor
                    .putString("PlaylistPrivateDirsFilesFirstSorting", by)
                    .putString("PlaylistPrivateDirsFilesSecondSorting", style)
                    .apply()
                activity.applySorting2(by, style)
                dialog.dismiss()
            }
            .show()
    }
}
