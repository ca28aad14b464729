/*
 * Shows the audio files of one private playlist folder as a two-column grid, ordered by a saved
 * sorting option and order. applySorting uses those two strings to pick a path. Each path finds
 * the folder named by the "Directory Name" intent extra through PlaylistFolderLocator, lists and
 * sorts its files into the shared allFiles array, and builds one FileInfoItem per file with date,
 * time, size in kilobytes and an hours/minutes/seconds split of the duration. The sorted array and
 * the item list go together into a new FileListAdapter on the grid RecyclerView, and a search
 * watcher is wrapped around that same adapter. The lateinit view fields that applySorting reads
 * must be assigned before it is first called.
 */
package com.galtanex.recordaudio.activities

import storage.PlaylistFolderLocator
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.google.android.exoplayer2.ui.PlayerControlView
import ads.AdHelper
import player.MediaItemSource
import models.FileInfoItem
import adapters.FileListAdapter
import adapters.FileOptionsDialog
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import core.BaseActivity
import core.DateSortListener
import core.FileActionListener
import core.FileComparator
import core.ItemSortListener
import core.ModeComparator
import core.NameSortListener
import core.OldestFirstComparator
import core.SortByExtension
import core.SortKeyComparator
import core.SortRefreshListener
import helpers.MediaPlayerHelper
import helpers.PlaylistOptions
import databinding.ActivityPlaylistPrivateFolderFilesListBinding

/**
 * The activity fills three listener roles: the playlist listener of FileOptionsDialog, a
 * MediaItemSource and the adapter listener of FileListAdapter. Each FileListAdapter built in
 * applySorting receives this activity in three argument slots, along with the folder name, the
 * folder label, the sorted files, the item list, a sort listener and the preference store.
 */
class PlaylistPrivateFolderFilesListActivity : BaseActivity(),
    FileOptionsDialog.PlayListListener, MediaItemSource,
    FileListAdapter.AdapterListener {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    lateinit var adHelper: AdHelper

    /**
     * These lateinit view references are read on every rendering path of applySorting. Reading one
     * before it has been assigned throws UninitializedPropertyAccessException, so they have to be
     * bound before applySorting runs.
     */
    lateinit var bannerContainer: LinearLayout
    lateinit var audioPlayerLayout: RelativeLayout
    /**
     * The generated binding through which applySorting reaches searchLayout,
     * cancelSearchImageView, headerLayout, searchImageView and searchEditText; the other view
     * fields are held separately.
     */
    lateinit var activityPPFFBinding: ActivityPlaylistPrivateFolderFilesListBinding
    /**
     * Set to GONE when the listed folder is empty and to VISIBLE when it has files, always
     * together with listViewGridViewStyleLinearLayout and view.
     */
    lateinit var sortingLinearLayout: LinearLayout
    lateinit var listViewGridViewStyleLinearLayout: LinearLayout
    /**
     * A bare View whose visibility follows the sorting bar: GONE for an empty folder, VISIBLE
     * otherwise.
     */
    lateinit var view: View
    /**
     * The reverse of the sorting bar: VISIBLE only when the folder listing has zero entries, and
     * set back to GONE by each path that finds files.
     */
    lateinit var noDataFoundLinearLayout: LinearLayout
    /**
     * Together with listViewGridViewTextView, this is reset to the grid icon and grid label on
     * every rendering path, whichever sort is chosen.
     */
    lateinit var listViewGridViewImageView: ImageView
    lateinit var listViewGridViewTextView: TextView
    lateinit var backArrowImageView: ImageView
    /**
     * Receives the raw "Directory Name" extra on each pass, so the title always matches the folder
     * that was listed.
     */
    lateinit var playlistNameTextView: TextView
    /**
     * Every rendering path that runs sets this to GONE, because all of them populate only the grid
     * RecyclerView.
     */
    lateinit var listViewStyleRecyclerView: RecyclerView
    /**
     * Target of the adapter and of a new two-column GridLayoutManager on each pass. It is also the
     * first argument given to PlaylistFolderLocator.locate.
     */
    lateinit var gridViewStyleRecyclerView: RecyclerView
    /**
     * Replaced on each pass by the folder listing and then sorted in place. The same array object
     * is handed to the adapter, and its order matches the item list built from it, one entry per
     * position.
     */
    lateinit var allFiles: Array<File>
    var isLoading = false
    var isPlaybackPending = false
    lateinit var mediaPlayerHelper: MediaPlayerHelper
    lateinit var playlistOptions: PlaylistOptions
    lateinit var playerView: PlayerControlView
    lateinit var exoNameTextView: TextView
    lateinit var durationTextView: TextView
    lateinit var playPauseImageView: ImageView
    lateinit var forwardImageView: ImageView
    lateinit var backButton: ImageButton
    lateinit var exoPlay: ImageButton
    lateinit var simpleExoPlayer: com.google.android.exoplayer2.j_2
    var currentFileName: String = ""

    // Lists the files of the chosen private playlist folder in the grid, in the saved sorting option and order
    fun applySorting(sorting: String, order: String) {
        // Chooses one of eleven rendering paths. The default path runs when either saved string is
        // blank; otherwise sorting and then order are matched, ignoring case, against saved string
        // resources. Every path repeats the same steps and differs only in the comparator, the
        // sort listener object and the search watcher class. A sorting or order value that matches
        // none of the resources falls through every if, so nothing on screen changes.
        when {
            // isBlank is true for an empty or whitespace-only string, so one missing half of the
            // saved pair is enough to use this default path, even when the other half would match
            // a resource.
            sorting.isBlank() || order.isBlank() -> {
                // No saved sorting option or order, apply the default sorting
                val directoryName = intent.getStringExtra("Directory Name")
                // A null extra is still passed on to locate, and the directoryName!! at the
                // adapter step asserts that it is non-null.
                playlistNameTextView.text = directoryName

                // Set the default icon for grid view
                listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                listViewGridViewTextView.text = getString(R.string.grid_view_text)

                // Hide the list view RecyclerView
                listViewStyleRecyclerView.visibility = View.GONE

                // Get the directory containing files
                val directory = PlaylistFolderLocator.locate(
                    gridViewStyleRecyclerView,
                    0,
                    "/Playlist Private Folder/",
                    directoryName,
                    this
                )
                // Retrieve all files from the directory
                val directoryPath = directory?.absolutePath
                // Both !! assertions depend on locate returning a folder and on the listing
                // succeeding. File.listFiles returns null when the path is not a readable
                // directory. Either null raises NullPointerException here, after the title and
                // icon are set but before the empty-state views below are touched.
                allFiles = File(directoryPath!!).listFiles()!!

                // Handle case when no files are found
                if (allFiles.isEmpty()) {
                    // No files found, hide sorting and other layout elements
                    sortingLinearLayout.visibility = View.GONE
                    listViewGridViewStyleLinearLayout.visibility = View.GONE
                    view.visibility = View.GONE
                    noDataFoundLinearLayout.visibility = View.VISIBLE
                    // A local alias, so the four binding lookups below read the property only
                    // once.
                    val binding = activityPPFFBinding
                    binding.searchLayout.visibility = View.GONE
                    binding.cancelSearchImageView.visibility = View.GONE
                    // headerLayout is forced VISIBLE while the search row and its cancel button go
                    // GONE, which leaves the screen on its header rather than an open search box
                    // when there is nothing to search.
                    binding.headerLayout.visibility = View.VISIBLE
                    // The helper's result is used only as a View: its context supplies the
                    // InputMethodManager, and its windowToken identifies the window whose keyboard
                    // is dismissed. Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
                    val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                    // Hide the soft keyboard
                    (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                        .hideSoftInputFromWindow(rootView.windowToken, 0)

                } else {
                    // Files found, show layout elements
                    sortingLinearLayout.visibility = View.VISIBLE
                    listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    noDataFoundLinearLayout.visibility = View.GONE
                }


                // The sort runs even when the array is empty, which is a no-op; the adapter is
                // then built with zero items behind the empty-state layout.
                // Collections.reverseOrder wraps FileComparator(1) and flips every comparison.
                // Arrays.sort on objects is stable, so ties keep their listFiles order, which Java
                // does not define.
                Arrays.sort(this.allFiles, Collections.reverseOrder(FileComparator(1)))
                // Prepare the list of recording file items
                val recordingFileItems = ArrayList<FileInfoItem>()
                // The loop walks allFiles after sorting, so recordingFileItems comes out in the
                // same order and position i describes allFiles[i]. The adapter receives both lists
                // in that aligned order.
                for (file in allFiles!!) {
                    val fileName1 = file.name
                    val lastModifiedDate = file.lastModified()
                    // formatTime receives the same lastModified epoch milliseconds twice: once
                    // with the "dd/MM/yyyy" pattern for the date label, and once with "hh:mm a"
                    // for the separate time label.
                    val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                    val lastModifiedTime = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                    // Integer division truncates, so 1,536 bytes gives 1 and any file under 1,024
                    // bytes shows 0. File.length() is 0 for a file removed since the listing.
                    val fileSize = file.length() / 1024
                    // A new MediaMetadataRetriever is created for every file and passed to
                    // durationOf with the duration key. The arithmetic below treats the result as
                    // milliseconds.
                    val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(file, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // Worked example with an integer duration of 3,725,000 ms: hours = 3,725,000 /
                    // 3,600,000 = 1; minutes = (3,725,000 % 3,600,000) / 60,000 = 125,000 / 60,000
                    // = 2; seconds = 125,000 % 60,000 / 1,000 = 5. The result is 1 h 2 min 5 s,
                    // and the leftover milliseconds are dropped.
                    val minutes = duration % (1000 * 60 * 60) / (1000 * 60)
                    val hours = duration / (1000 * 60 * 60)
                    val seconds = duration % (1000 * 60 * 60) % (1000 * 60) / 1000
                    // The arguments are positional. hours is passed before minutes and seconds
                    // even though it is computed after minutes above, so keep this argument order
                    // when editing.
                    val recordingFileItem = FileInfoItem(
                        fileName1, lastModifiedDateStr1, lastModifiedTime, fileSize, hours, minutes, seconds
                    )
                    recordingFileItems.add(recordingFileItem)
                }
                // Set up the grid view adapter to show files
                val gridViewAdapter = FileListAdapter(
                    this, directoryName!!, "Playlist Private Folder", allFiles!!,
                    recordingFileItems, SortRefreshListener(this, sorting, order, 1), this, getPreferenceStore(), this
                )

                // Define grid layout with 2 columns
                val gridLayoutManager = GridLayoutManager(this, 2)
                // A new GridLayoutManager with a span count of 2 and a new adapter replace
                // whatever the grid held from an earlier applySorting call.
                gridViewStyleRecyclerView.layoutManager = gridLayoutManager
                gridViewStyleRecyclerView.adapter = gridViewAdapter

                // Add text change listener for search input
                activityPPFFBinding.searchEditText.addTextChangedListener(

                    SearchWatcherSeventh(gridViewAdapter, this)

                )
            }
            else -> { // Handle all other sorting options and orders
                // getString returns the text of the current locale's resources, and the comparison
                // ignores case only. A sorting value saved from another locale's text therefore
                // matches none of these branches.
                if (sorting.equals(getString(R.string.saved_sorting_name_text), ignoreCase = true)) {
                    // Name, A to Z: natural File ordering, a NameSortListener and
                    // SearchWatcherEighth.
                    if (order.equals(getString(R.string.saved_a_to_z_text), ignoreCase = true)) {
                        val directoryName = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        // The same locator call as every path: the grid RecyclerView, 0, the
                        // private-folder path segment with its slashes, and the folder name. Only
                        // the absolutePath of its nullable result is used.
                        val directory = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName,
                            this
                        )
                        val directoryPath = directory?.absolutePath
                        allFiles = File(directoryPath!!).listFiles()!!

                        // The emptiness check comes before sorting and changes only visibility and
                        // the keyboard. The sort, the item loop and the adapter set-up below still
                        // run, with zero files.
                        if (allFiles.isEmpty()) {
                            // No files, hide sorting and grid layout, show no data layout
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            // The same keyboard dismissal as the default path, keyed on the view
                            // returned for binding.searchImageView.
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            // Files exist, show sorting and grid layout, hide no data layout
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }


                        // With no comparator, File's natural ordering applies. File.compareTo
                        // compares abstract pathnames, and on Android that comparison is
                        // case-sensitive. Within one shared folder, "B.mp3" therefore sorts before
                        // "a.mp3", because 'B' is 66 and 'a' is 97.
                        Arrays.sort(this.allFiles)
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        // The same per-file extraction as the default path.
                        // File(i.absolutePath).length() reads the same size as i.length() would.
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            // Example with an integer duration of 59,999 ms: min1 = 59,999 %
                            // 3,600,000 / 60,000 = 0, and sec1 = 59,999 % 60,000 / 1,000 = 59, so
                            // the file shows 0 min 59 s.
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // The sort-listener slot differs on each path. Here it is a
                        // NameSortListener built from the current sorting and order strings and 0;
                        // what it does with them lives in that class.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, NameSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherEighth wraps the adapter just created, so text typed in the
                        // search box works on this pass's list.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherEighth(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_z_to_a_text), ignoreCase = true)) {
                        // The set-up is identical to the A-to-Z path apart from the numbered local
                        // names. The differences come at the sort, the listener and the watcher.
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        // If locate returns null, the safe call leaves resultString9 null and the
                        // !! throws NullPointerException. A null listing fails the same way at the
                        // second !!.
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            // The cancel button and search row are hidden before the keyboard is
                            // dismissed, so an empty folder never leaves an active search.
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // Collections.reverseOrder() with no argument reverses natural ordering.
                        // The result is the exact mirror of the plain sort in the A-to-Z path, so
                        // "a.mp3" now comes before "B.mp3".
                        Arrays.sort(this.allFiles, Collections.reverseOrder())
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // ItemSortListener is given 2 here; the same class receives 3 and 0 on the
                        // duration paths and 1 on extension A to Z.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 2), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSixth is bound to the Z-to-A adapter; every watcher class
                        // here takes the adapter and this activity.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSixth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_date_text), ignoreCase = true)) {
                    // Date, new to old: a reversed ModifiedTimeTernaryComparator, a
                    // DateSortListener and SearchWatcherFirst.
                    if (order.equals(getString(R.string.saved_new_to_old_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        // The folder is listed again on every pass, so files added or removed
                        // since the last call show up after re-sorting.
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // The comparator is wrapped in reverseOrder, so files that
                        // ModifiedTimeTernaryComparator alone would rank first are placed last.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(ModifiedTimeTernaryComparator()))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // DateSortListener is created with 0 and the current strings. It is the
                        // only path that uses this listener class.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, DateSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFirst is tied to the new-to-old adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFirst(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_old_to_new_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // OldestFirstComparator is used as it stands, without reverseOrder. Its
                        // order is whatever that class defines.
                        Arrays.sort(this.allFiles, OldestFirstComparator())
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // SortRefreshListener appears three times: with 1 on the default path,
                        // with 2 here, and with 0 for size large to small.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, SortRefreshListener(this, sorting, order, 2), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSecond is bound to the old-to-new adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSecond(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_duration_text), ignoreCase = true)) {
                    // Duration, short to long: a ModeComparator, an ItemSortListener with 3 and
                    // SearchWatcherThird.
                    if (order.equals(getString(R.string.saved_short_to_long_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // ModeComparator takes a mode number and a second object; here 1 and
                        // DurationSorterOne, named without a constructor call. Extension A to Z
                        // uses the same class with 0 and PathComparatorOne.
                        Arrays.sort(this.allFiles, ModeComparator(1, DurationSorterOne))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // ItemSortListener is given 3 only on this path.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 3), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherThird wraps the short-to-long adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherThird(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_long_to_short_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // The reverse of SortKeyComparator(1). Extension Z to A reverses
                        // SortKeyComparator(0), so the integer argument is what sets the two paths
                        // apart.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(SortKeyComparator(1)))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // ItemSortListener is given 0 here, paired with the current duration
                        // strings.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFourth is bound to the long-to-short adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFourth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_file_size_text), ignoreCase = true)) {
                    // Size, small to large: SortByExtension, a FileActionListener with 0 and
                    // SearchWatcherFifth.
                    if (order.equals(getString(R.string.saved_small_to_large_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // The ascending size order comes from SortByExtension built with
                        // SizeSorterOne and 1. SizeSorterOne is passed by name without a
                        // constructor call.
                        Arrays.sort(this.allFiles, SortByExtension(SizeSorterOne, 1))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // FileActionListener is given 0 here and 1 on extension Z to A; these are
                        // the only two paths that use it.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, FileActionListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFifth wraps the small-to-large adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFifth(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_large_to_small_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // A new SizeComparator is wrapped in reverseOrder, so every comparison it
                        // makes is flipped.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(SizeComparator()))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // The same SortRefreshListener class as the default path, here with 0 and
                        // the size strings.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, SortRefreshListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // Both size paths attach a SearchWatcherFifth, each around its own newly
                        // built adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFifth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_file_extension_text), ignoreCase = true)) {
                    // Extension, A to Z: a ModeComparator with PathComparatorOne, an
                    // ItemSortListener with 1 and SearchWatcherSeventh.
                    if (order.equals(getString(R.string.saved_file_extension_a_to_z_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // ModeComparator is built with mode 0 and PathComparatorOne. The resulting
                        // order is whatever that pair defines, and ties keep their listed order
                        // because the sort is stable.
                        Arrays.sort(this.allFiles, ModeComparator(0, PathComparatorOne))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // ItemSortListener is given 1 on this path.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 1), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSeventh is the same watcher class the default path uses.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSeventh(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_file_extension_z_to_a_text), ignoreCase = true)) {
                        val directoryName9 = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName9)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory9 = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName9,
                            this
                        )
                        val resultString9 = directory9?.absolutePath
                        allFiles = File(resultString9!!).listFiles()!!

                        if (allFiles.isEmpty()) {
                            sortingLinearLayout.visibility = View.GONE
                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                            view.visibility = View.GONE
                            noDataFoundLinearLayout.visibility = View.VISIBLE
                            val binding = activityPPFFBinding
                            binding.searchLayout.visibility = View.GONE
                            binding.cancelSearchImageView.visibility = View.GONE
                            binding.headerLayout.visibility = View.VISIBLE
                            val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                            // Hide the soft keyboard
                            (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                                .hideSoftInputFromWindow(rootView.windowToken, 0)

                        } else {
                            sortingLinearLayout.visibility = View.VISIBLE
                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            noDataFoundLinearLayout.visibility = View.GONE
                        }

                        // SortKeyComparator(0) wrapped in reverseOrder. Long-to-short duration
                        // uses the same class with 1.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(SortKeyComparator(0)))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // FileActionListener is created with 1 and the extension strings.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, FileActionListener(this, sorting, order, 1), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // The final path again binds SearchWatcherSeventh, this time around the
                        // extension Z-to-A adapter.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSeventh(gridViewAdapter, this)
                        )
                    }
                }
            }
        }
    }


}
