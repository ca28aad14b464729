/*
 * Lists the files of one named folder under "/Playlist Private Folder/" and plays a chosen file in
 * an embedded ExoPlayer control bar. The files appear either as a list (applySorting2) or as a
 * two-column grid (applySorting), and onCreate picks between them from the "LG Style" preference.
 * onCreate inflates the binding, tints the bars with RecorderState.themeColor and assigns the
 * lateinit views, then calls one listing method with the saved sort key and direction. Each
 * listing resolves the folder through PlaylistFolderLocator, stores and sorts its files in
 * allFiles, and builds one FileInfoItem per file in that same order. It then hands files, rows, a
 * sort callback and the activity to an adapter, and adds a watcher on a search field. Playback
 * state is shared through simpleExoPlayer, isLoading and currentFileName: playAudio starts or
 * replaces the player through startPlayback, the player listener rewinds it when a file ends, and
 * onDestroy releases it.
 */
package com.galtanex.recordaudio.activities

import com.galtanex.recordaudio.activities.FileListAdapter
import com.galtanex.recordaudio.activities.FileOptionsDialog
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.activities.FileSizeComparator
import com.galtanex.recordaudio.activities.SortByExtension
import com.galtanex.recordaudio.activities.SortByName
import com.galtanex.recordaudio.activities.SortCallbackFive
import com.galtanex.recordaudio.activities.SortCallbackFour
import com.galtanex.recordaudio.activities.SortCallbackOne
import com.galtanex.recordaudio.activities.SortCallbackSeven
import com.galtanex.recordaudio.activities.SortCallbackSix
import com.galtanex.recordaudio.activities.SortCallbackThree
import com.galtanex.recordaudio.activities.SortCallbackTwo
import com.galtanex.recordaudio.activities.PlaylistFolderLocator
import com.galtanex.recordaudio.activities.MediaItemSource
import com.galtanex.recordaudio.activities.FileInfoItem
import com.galtanex.recordaudio.activities.SortKeyComparator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import android.content.Intent
import android.graphics.PorterDuff
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.galtanex.recordaudio.databinding.ActivityPlaylistPrivateFolderFilesListBinding
import unnamed.AppConfig
import unnamed.BackClickHandler
import unnamed.MediaUtils as RecorderState

/**
 * The activity implements FileOptionsDialog.PlayListListener, FileListAdapter.ClickListener and
 * MediaItemSource, and passes itself as this to every adapter it builds, so its overrides
 * (playAudio, isCurrentFile, updatePosition) are what the rows are given to call back into.
 */
class PlaylistPrivateFolderFilesListActivity : BaseActivity(),
    FileOptionsDialog.PlayListListener,
    FileListAdapter.ClickListener,
    MediaItemSource {

    /**
     * The nine view fields from here to listViewStyleRecyclerView are filled from the binding in
     * onCreate and then read by both listing methods, which also change their visibility and
     * content on every call, so the same view objects serve each relisting.
     */
    lateinit var sortingLinearLayout: LinearLayout
    lateinit var listViewGridViewStyleLinearLayout: LinearLayout
    lateinit var dividerView: View
    lateinit var noDataFoundLinearLayout: LinearLayout
    lateinit var listViewGridViewImageView : ImageView
    lateinit var listViewGridViewTextView : TextView
    lateinit var playlistNameTextView : TextView
    /**
     * listViewStyleRecyclerView holds the list layout's rows and gridViewStyleRecyclerView the
     * grid layout's; applySorting2 sets an adapter only on the list one, applySorting only on the
     * grid one.
     */
    lateinit var listViewStyleRecyclerView : RecyclerView
    lateinit var gridViewStyleRecyclerView : RecyclerView
    /**
     * Holds the listing of the most recent applySorting or applySorting2 call, sorted in place by
     * that call; the row list is built by walking this array after the sort, so row i describes
     * allFiles[i], and both go to the adapter together. Reading it before any listing has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var allFiles : Array<File>

    /**
     * sortBy picks the key (name, date, duration, file size or extension) and sortingStyle the
     * direction; both are compared with string resources ignoring case, so a saved value matches
     * only when it equals the current locale's resource text apart from case. A null or blank
     * value in either sends the call to the else branch; a key whose direction matches neither of
     * its two texts, or a key matching none of the five, runs no branch at all and leaves the
     * screen as it was.
     */
    fun applySorting2(sortBy : String?,sortingStyle : String?){

        // Applies the saved sorting choice (for example new to old or old to new) to the files of the private playlist folder

        if(!sortBy.isNullOrBlank() && !sortingStyle.isNullOrBlank()){
            // The when is checked top to bottom and stops at the first match; sortBy is compared
            // with each key resource in turn, then sortingStyle with that key's two direction
            // resources.
            when {
                // Name key: A to Z uses File's natural order and Z to A its reverse; both branches
                // build the same rows and differ only in the sort call, the callback class and the
                // search watcher.
                sortBy.equals(getString(R.string.saved_sorting_name_text), true) -> {
                    when {
                        sortingStyle.equals(getString(R.string.saved_a_to_z_text), true) -> {

                                        // The folder name comes from the launching intent's
                                        // "Directory Name" extra; it becomes the title, goes to
                                        // the locator, and is later unwrapped with name!!, which
                                        // throws a NullPointerException if the extra is absent.
                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name
                                        // Every applySorting2 branch switches the toggle to the
                                        // list icon and list label and shows the list
                                        // RecyclerView; applySorting does the reverse with the
                                        // grid icon and hides the list.
                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE

                                        // locateFolder receives the grid RecyclerView, View.GONE,
                                        // the "/Playlist Private Folder/" path segment, the folder
                                        // name and this activity, and returns the folder whose
                                        // path is listed next; with privateDir?. a null result
                                        // becomes a null path.
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // File(String) throws NullPointerException when handed a
                                        // null path, and listFiles() returns null when the path is
                                        // not a readable directory; these first branches pass the
                                        // listing on without !!.
                                        val videoList = File(privateDir?.absolutePath).listFiles()

                                        // From here on allFiles is the array that gets sorted,
                                        // walked for rows and given to the adapter; any earlier
                                        // listing is dropped.
                                        allFiles = videoList

                                        // An empty folder puts the screen into its empty state,
                                        // but the method does not return: the empty array is still
                                        // sorted, an empty row list is built and an adapter with
                                        // zero rows is attached, replacing whatever the list
                                        // showed before.
                                        if (allFiles.isEmpty()) {
                                            // binding2 is a getter over activityPPFFBinding, so
                                            // this local and the onCreate binding are the same
                                            // object.
                                            val binding = binding2
                                            // In the empty state the no-file text and the
                                            // recordings layout are hidden, while the playlist
                                            // layout and the no-content layout are shown.
                                            binding.noFileFoundTextView.visibility = View.GONE
                                            binding.recordingsLinearLayout.visibility = View.GONE
                                            binding.playlistLinearLayout.visibility = View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility = View.VISIBLE
                                            val view = binding.root
                                            // The InputMethodManager comes from the root view's
                                            // context, and the keyboard is closed against the
                                            // root's window token with flags 0, so it does not
                                            // stay over the empty-state layouts.
                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                            // These four views are the activity's own sort row,
                                            // view-style toggle, divider and no-data layout; the
                                            // else branch sets each of them back, so a later call
                                            // on a filled folder shows the controls again.
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE
                                        } else {
                                            // A non-empty folder shows the sort row, style toggle
                                            // and divider and hides the no-data layout; the
                                            // binding2 layouts changed in the empty branch are
                                            // left as they are.
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // Natural File order compares whole paths character by
                                        // character; all entries share one parent folder, so only
                                        // names decide, and case counts on Android: "b.m4a",
                                        // "B.m4a", "a.m4a" sort to "B.m4a", "a.m4a", "b.m4a",
                                        // because uppercase letters have lower code points. The
                                        // sort must stay before the loop, which builds rows in
                                        // array order.
                                        Arrays.sort(allFiles)

                                        // One FileInfoItem is appended per file in the sorted
                                        // order of allFiles, which is what lets the adapter pair a
                                        // row with its file by position.
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        // For every file: when setDataSource fails, extractMetadata
                                        // returns null, or the value is not a whole number, the
                                        // duration shown is 0. Each file is
                                        // opened here, so the cost grows with the folder size and
                                        // runs on whichever thread calls applySorting2.
                                        for (item: File in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // Each row holds the name, the last-modified date as
                                            // dd/MM/yyyy and the time as hh:mm a (12-hour clock
                                            // with AM/PM marker, default locale), the size in
                                            // whole KB, then hours, minutes and seconds. Example:
                                            // 3,725,000 ms gives 3725000 / 3600000 = 1 h, 125000 /
                                            // 60000 = 2 min and 5000 / 1000 = 5 s; 1,500 bytes
                                            // gives 1 KB and anything under 1,024 bytes gives 0.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // The list adapter is built as FileOptionsDialog with the
                                        // folder name, the "Playlist Private Folder" label, the
                                        // sorted files, their rows, a SortCallbackTwo made from
                                        // this branch's sortBy, sortingStyle and 4, the activity
                                        // twice, and preferenceStore; the other branches change
                                        // only the callback class and its integer.
                                        val fileListAdapter = FileOptionsDialog(
                                            this,
                                            name!!,
                                            "Playlist Private Folder",
                                            allFiles,
                                            list,
                                            SortCallbackTwo(this,sortBy,sortingStyle,4),
                                            this,this,
                                            preferenceStore
                                        )
                                        // Assigning a new adapter replaces the rows the list
                                        // RecyclerView showed from any earlier call.
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // The watcher receives this adapter, so text typed into
                                        // folderSearchText afterwards is handled against this
                                        // listing; addTextChangedListener adds to the watchers
                                        // already on the field rather than replacing them.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherFirst(fileListAdapter,this))
                        }
                        // Z to A repeats the A to Z steps with three differences: the reversed
                        // sort, SortCallbackFive built with 2, and FolderWatcherSecond.
                        sortingStyle.equals(getString(R.string.saved_z_to_a_text), true) -> {

                                        // The title is set straight from the extra, so a missing
                                        // extra shows an empty title here and then fails at name!!
                                        // when the adapter is built.
                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name
                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE

                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // As in A to Z, the path and the listing are used without
                                        // !!, and the listing is stored in allFiles as it comes.
                                        val videoList = File(privateDir?.absolutePath).listFiles()
                                        allFiles =
                                            videoList

                                        // Same empty-state handling as A to Z: controls hidden,
                                        // binding2's playlist and no-content layouts shown,
                                        // keyboard closed, and the method still goes on to attach
                                        // an empty adapter.
                                        if (allFiles.isEmpty()) {
                                            val binding = binding2
                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE
                                            val view = binding.root
                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE
                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // Collections.reverseOrder() with no argument reverses
                                        // File's natural order, so the earlier example "B.m4a",
                                        // "a.m4a", "b.m4a" comes out as "b.m4a", "a.m4a", "B.m4a".
                                        Arrays.sort(allFiles, Collections.reverseOrder())

                                        // Rows are built after the reversed sort, so the first row
                                        // is the last name in code-point order.
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // Each division truncates, so parts below a whole unit
                                            // are dropped: 59,999 ms gives 0 h, 0 min and 59 s,
                                            // and 999 ms gives 0 s.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackFive is built with 2 here; this method
                                        // builds the same class with 3 for duration short to long
                                        // and with 1 for extension A to Z, each time with that
                                        // branch's sortBy and sortingStyle.
                                        val fileListAdapter = FileOptionsDialog(
                                            this,
                                            name!!,
                                            "Playlist Private Folder",
                                            allFiles,
                                            list,
                                            SortCallbackFive(this,sortBy,sortingStyle,2),
                                            this,this,
                                            preferenceStore
                                        )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // Each of the eleven branches in this method attaches a
                                        // watcher of a different class; this Z to A listing uses
                                        // FolderWatcherSecond.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherSecond(fileListAdapter,this))
                        }
                    }
                }
                // Date key: new to old reverses ModifiedTimeComparator, while old to new sorts
                // with SortByExtension(ModifiedTimeSorter, 2).
                sortBy.equals(getString(R.string.saved_sorting_date_text), true) -> {
                    when {
                        sortingStyle.equals(getString(R.string.saved_new_to_old_text), true) -> {

                                        // Same title, icon, label and list-visibility steps as the
                                        // name branches.
                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        // The locator call has the same five arguments as in the
                                        // name branches; only the handling of its result differs
                                        // below.
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // Here and in all later keyed branches both the folder
                                        // path and the listing carry !!: a null folder from the
                                        // locator, or a null listFiles() result for a path that is
                                        // not a readable directory, throws NullPointerException at
                                        // this line.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles = videoList

                                        // The steps run in another order than in the name branches
                                        // (own views first, then binding2's layouts, then the
                                        // keyboard) and reach the same end state.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            // The root view supplies both the context for the
                                            // system service lookup and the window token the
                                            // keyboard is closed against.
                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                        } else {
                                            // Restores the sort row, style toggle and divider and
                                            // hides the no-data layout, as in every branch of this
                                            // method.
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // The reversed ModifiedTimeComparator puts the newest
                                        // files first. Collections.reverseOrder(cmp) flips the
                                        // comparator itself, and Arrays.sort on objects is stable,
                                        // so files the comparator calls equal keep the order
                                        // listFiles() produced, which File does not promise to be
                                        // any particular order.
                                        Arrays.sort(
                                            allFiles,
                                            Collections.reverseOrder(ModifiedTimeComparator())
                                        )

                                        // Built after the newest-first sort, so the first row is
                                        // the most recently modified file as that comparator sees
                                        // it.
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // lastModified() is read once for the date and once
                                            // for the time; it returns 0L for a file removed after
                                            // the listing, which formats as the epoch date and
                                            // time in the default time zone.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )

                                        }

                                        // SortCallbackSeven is built with 5 here and with 4 in the
                                        // small-to-large branch, in both cases with that branch's
                                        // sortBy and sortingStyle.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackSeven(this,sortBy,sortingStyle,5),
                                                this,this,
                                                preferenceStore
                                            )
                                        // The new adapter takes the place of any adapter left from
                                        // an earlier call, including one with zero rows.
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherThird is attached for the new-to-old
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherThird(fileListAdapter,this))
                        }
                        // Old to new orders with SortByExtension(ModifiedTimeSorter, 2) directly,
                        // not with a reversed comparator as new to old does.
                        sortingStyle.equals(getString(R.string.saved_old_to_new_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // The same !! rule as new to old: a null folder or a null
                                        // listing stops the method at this line, after the title,
                                        // icon, label and list visibility have already changed.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles = videoList
                                        // Empty-state handling matches new to old; the sort and
                                        // adapter set-up below still run on the empty array.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }
                                        // Stable sort: files that
                                        // SortByExtension(ModifiedTimeSorter, 2) ranks equal keep
                                        // their order from listFiles().
                                        Arrays.sort(allFiles, SortByExtension(ModifiedTimeSorter,2))
                                        val list: ArrayList<FileInfoItem> = arrayListOf()
                                        // Each pass opens the file through durationOf and reads
                                        // its size and modification time, so the loop's cost grows
                                        // with the number of files.
                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // Same row layout as the other branches: name,
                                            // dd/MM/yyyy date, hh:mm a time, whole KB, then hours,
                                            // minutes and seconds of the duration.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }
                                        // SortCallbackOne is built with 4 here; the same class
                                        // gets 2 in large to small and 3 in the default branch.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackOne(this,sortBy,sortingStyle,4),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherFourth is attached for the old-to-new
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherFourth(fileListAdapter,this))
                        }
                    }
                }
                // Duration key: short to long sorts with SortByName(DurationSorterTwo, 2), and
                // long to short with the reverse of SortKeyComparator(2). The sort comes from
                // these comparators, while the durations shown in the rows come from durationOf in
                // the loop.
                sortBy.equals(getString(R.string.saved_sorting_duration_text), true) -> {
                    when {
                        sortingStyle.equals(getString(R.string.saved_short_to_long_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // Path and listing carry !!, so a missing folder or a null
                                        // listing throws NullPointerException at this line.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles = videoList

                                        // The empty folder case is handled the same way as in the
                                        // date branches, and the method carries on to attach an
                                        // adapter with zero rows.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)

                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // SortByName(DurationSorterTwo, 2) gives the short-to-long
                                        // order; ties keep their listing order because the sort is
                                        // stable.
                                        Arrays.sort(allFiles, SortByName(DurationSorterTwo,2))

                                        // The row list follows the duration order just set, so the
                                        // first row is the file the comparator ranks shortest.
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // Example for a file of 7,230,000 ms: 7230000 /
                                            // 3600000 = 2 h; 7230000 % 3600000 = 30000, and 30000
                                            // / 60000 = 0 min; 30000 % 60000 / 1000 = 30 s, shown
                                            // as 2 h 0 min 30 s.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackFive is built with 3 here, with 2 in name Z
                                        // to A and with 1 in extension A to Z.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackFive(this,sortBy,sortingStyle,3),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherFifth is attached for the short-to-long
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherFifth(fileListAdapter,this))
                        }
                        // Long to short differs from short to long in its comparator (reversed
                        // SortKeyComparator(2)), its callback (SortCallbackTwo with 3) and its
                        // watcher (FolderWatcherSixth).
                        sortingStyle.equals(getString(R.string.saved_long_to_short_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // Same !! handling of the folder path and listing as in
                                        // the other keyed branches after the name key.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles =
                                            videoList

                                        // An empty folder leads to the same empty state, and an
                                        // empty adapter is still attached below.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)

                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // The same SortKeyComparator class, built with 1 and
                                        // reversed, orders extension Z to A; the two branches
                                        // differ in that integer, the callback and the watcher.
                                        Arrays.sort(
                                            allFiles,
                                            Collections.reverseOrder(SortKeyComparator(2))
                                        )
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        // The loop reads the files in the long-to-short order just
                                        // set, so rows and files stay paired by position.
                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // A file whose duration cannot be read shows 0 h 0 min
                                            // 0 s; where it lands in this order depends on the
                                            // comparator above, not on the row.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackTwo is built with 3 here and with 4 in name
                                        // A to Z.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackTwo(this,sortBy,sortingStyle,3),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherSixth is attached for the long-to-short
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherSixth(fileListAdapter,this))
                        }
                    }
                }
                // File size key: small to large uses SortCallbackThree(2, SizeSorterTwo) as its
                // comparator, and large to small reverses SortCallbackFour(2).
                sortBy.equals(getString(R.string.saved_sorting_file_size_text), true) -> {
                    when {
                        sortingStyle.equals(getString(R.string.saved_small_to_large_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // Path and listing carry !! here too; a null at either
                                        // throws NullPointerException before the empty-state
                                        // check.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles =
                                            videoList

                                        // Same empty state as the other branches; the hidden sort
                                        // row keeps the user from changing the sort while the
                                        // folder is empty.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)

                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // SortCallbackThree(2, SizeSorterTwo) is passed to
                                        // Arrays.sort as the comparator for small to large; the
                                        // stable sort keeps files it ranks equal in listing order.
                                        Arrays.sort(allFiles, SortCallbackThree(2,SizeSorterTwo))

                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // length() returns 0L for a file that no longer
                                            // exists, and the division truncates, so 1,048,575
                                            // bytes shows as 1023 KB and 1,048,576 bytes as 1024
                                            // KB.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackSeven is built with 4 here and with 5 in
                                        // date new to old.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackSeven(this,sortBy,sortingStyle,4),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherSeventh is attached for the small-to-large
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherSeventh(fileListAdapter,this))
                        }
                        // Large to small repeats the small-to-large steps with the reversed
                        // SortCallbackFour(2), SortCallbackOne built with 2, and
                        // FolderWatcherEighth.
                        sortingStyle.equals(getString(R.string.saved_large_to_small_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE
                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // The !! on path and listing behaves as in small to large.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!
                                        allFiles =
                                            videoList

                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)

                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // Collections.reverseOrder(SortCallbackFour(2)) flips that
                                        // comparator's order; files it ranks equal keep their
                                        // listing order rather than being reversed.
                                        Arrays.sort(
                                            allFiles,
                                            Collections.reverseOrder(SortCallbackFour(2))
                                        )
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // Rows use whole KB, so two files of different byte
                                            // length can show the same size, for example 2,048 and
                                            // 3,000 bytes both as 2 KB.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackOne is built with 2 here, with 4 in date old
                                        // to new and with 3 in the default branch.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackOne(this,sortBy,sortingStyle,2),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // FolderWatcherEighth is attached for the large-to-small
                                        // listing.
                                        binding2.folderSearchText.addTextChangedListener(FolderWatcherEighth(fileListAdapter,this))
                        }
                    }
                }
                // Extension key: A to Z sorts with SortByName(FileNameComparator, 1), and Z to A
                // with the reverse of SortKeyComparator(1).
                sortBy.equals(getString(R.string.saved_sorting_file_extension_text), true) -> {
                    when {
                        sortingStyle.equals(getString(R.string.saved_file_extension_a_to_z_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name

                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE

                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // Path and listing carry !!; either being null throws
                                        // NullPointerException at this line.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!

                                        allFiles = videoList

                                        // Same empty-state handling as the other keyed branches;
                                        // sorting and adapter set-up still follow.
                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }

                                        // SortByName(FileNameComparator, 1) sets the A-to-Z
                                        // extension order; the stable sort keeps files it ranks
                                        // equal in listing order.
                                        Arrays.sort(allFiles, SortByName(FileNameComparator,1))

                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        // Rows are built in the extension order just set, one per
                                        // file.
                                        for (item: File in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackFive is built with 1 here, with 2 in name Z
                                        // to A and with 3 in duration short to long.
                                        val fileListAdapter = FileOptionsDialog(
                                            this,
                                            name!!,
                                            "Playlist Private Folder",
                                            allFiles,
                                            list,
                                            SortCallbackFive(this,sortBy,sortingStyle,1),
                                            this,this,
                                            preferenceStore
                                        )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // SearchTextWatcherOne is attached for the A-to-Z
                                        // extension listing.
                                        binding2.folderSearchText.addTextChangedListener(SearchTextWatcherOne(fileListAdapter,this))
                        }
                        // Z to A uses the reversed SortKeyComparator(1), SortCallbackSix built
                        // with 1, and SearchTextWatcherTwo.
                        sortingStyle.equals(getString(R.string.saved_file_extension_z_to_a_text), true) -> {

                                        val name = intent.getStringExtra("Directory Name")
                                        playlistNameTextView.text = name
                                        listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
                                        listViewGridViewTextView.text = getString(R.string.list_view_text)
                                        listViewStyleRecyclerView.visibility = View.VISIBLE

                                        val privateDir = PlaylistFolderLocator.locateFolder(
                                            gridViewStyleRecyclerView,
                                            View.GONE,
                                            "/Playlist Private Folder/",
                                            name,
                                            this
                                        )
                                        // The !! rule for path and listing holds here as in A to
                                        // Z.
                                        val videoList = File(privateDir?.absolutePath!!).listFiles()!!

                                        allFiles = videoList

                                        if (allFiles.isEmpty()) {
                                            sortingLinearLayout.visibility = View.GONE
                                            listViewGridViewStyleLinearLayout.visibility = View.GONE
                                            dividerView.visibility = View.GONE
                                            noDataFoundLinearLayout.visibility = View.VISIBLE

                                            val binding = binding2

                                            binding.noFileFoundTextView.visibility =
                                                View.GONE
                                            binding.recordingsLinearLayout.visibility =
                                                View.GONE
                                            binding.playlistLinearLayout.visibility =
                                                View.VISIBLE
                                            binding.noContentFoundLinearLayout.visibility =
                                                View.VISIBLE

                                            val view = binding.root

                                            val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                                            inp.hideSoftInputFromWindow(view.windowToken, 0)
                                        } else {
                                            sortingLinearLayout.visibility = View.VISIBLE
                                            listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                                            dividerView.visibility = View.VISIBLE
                                            noDataFoundLinearLayout.visibility = View.GONE
                                        }


                                        // Reversing SortKeyComparator(1) flips its order; the
                                        // duration long-to-short branch reverses the same class
                                        // built with 2.
                                        Arrays.sort(
                                            allFiles,
                                            Collections.reverseOrder(SortKeyComparator(1))
                                        )
                                        val list: ArrayList<FileInfoItem> = arrayListOf()

                                        for (item: File in allFiles) {
                                            // List Item
                                            val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                                            // The row contents do not depend on the sort key; only
                                            // their order changes between branches.
                                            list += FileInfoItem(
                                                item.name,
                                                SimpleDateFormat(
                                                    "dd/MM/yyyy",
                                                    Locale.getDefault()
                                                ).format(item.lastModified()),
                                                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                                                    item.lastModified()
                                                ),
                                                (item.length() / 1024),
                                                duration / 3600000,
                                                duration % 3600000 / 60000,
                                                duration % 3600000 % 60000 / 1000,
                                            )
                                        }

                                        // SortCallbackSix appears only in this branch of the
                                        // method, built with 1.
                                        val fileListAdapter =
                                            FileOptionsDialog(
                                                this,
                                                name!!,
                                                "Playlist Private Folder",
                                                allFiles,
                                                list,
                                                SortCallbackSix(this,sortBy,sortingStyle,1),
                                                this,this,
                                                preferenceStore
                                            )
                                        listViewStyleRecyclerView.adapter = fileListAdapter
                                        // SearchTextWatcherTwo is attached for the Z-to-A
                                        // extension listing.
                                        binding2.folderSearchText.addTextChangedListener(SearchTextWatcherTwo(fileListAdapter,this))
                        }
                    }

                }
            }
        } else {

            // Default listing, reached when either saved value is null or blank; onCreate reads a
            // missing preference as "", which is blank and lands here.
            val name = intent.getStringExtra("Directory Name")
            playlistNameTextView.text = name

            listViewGridViewImageView.setImageResource(R.drawable.list_view_icon)
            listViewGridViewTextView.text = getString(R.string.list_view_text)
            listViewStyleRecyclerView.visibility = View.VISIBLE

            // The same locator call as in the keyed branches, with the grid RecyclerView and
            // View.GONE.
            val privateDir = PlaylistFolderLocator.locateFolder(
                gridViewStyleRecyclerView,
                View.GONE,
                "/Playlist Private Folder/",
                name,
                this
            )

            // Like the name branches, the default branch takes the path and listing without !!.
            val videoList =
                File(privateDir?.absolutePath).listFiles()

            allFiles =
                videoList

            // The empty-state steps match the keyed branches, and the empty array still goes on to
            // the sort and the adapter below.
            if (allFiles.isEmpty()) {
                sortingLinearLayout.visibility = View.GONE
                listViewGridViewStyleLinearLayout.visibility = View.GONE
                dividerView.visibility = View.GONE
                noDataFoundLinearLayout.visibility = View.VISIBLE

                val binding = binding2

                binding.noFileFoundTextView.visibility = View.GONE
                binding.recordingsLinearLayout.visibility = View.GONE
                binding.playlistLinearLayout.visibility = View.VISIBLE
                binding.noContentFoundLinearLayout.visibility = View.VISIBLE

                val view = binding.root

                val inp = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) as InputMethodManager
                inp.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                sortingLinearLayout.visibility = View.VISIBLE
                listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                noDataFoundLinearLayout.visibility = View.GONE
            }

            // The default order is the reverse of FileSizeComparator(2); ties keep their listing
            // order because the sort is stable.
            Arrays.sort(allFiles, Collections.reverseOrder(FileSizeComparator(2)))

            val list: ArrayList<FileInfoItem> = arrayListOf()

            // Same per-file rule: a duration that cannot be read shows as 0.
            for (item: File in allFiles) {
                // List Item
                val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(item, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Same row construction and duration split as every keyed branch, so a row looks
                // identical whichever order it appears in.
                list += FileInfoItem(
                    item.name,
                    SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    ).format(item.lastModified()),
                    SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                        item.lastModified()
                    ),
                    (item.length() / 1024),
                    duration / 3600000,
                    duration % 3600000 / 60000,
                    duration % 3600000 % 60000 / 1000,
                )
            }

            // SortCallbackOne is built here with the sortBy and sortingStyle that led to this
            // branch, which may be null or blank, and with 3.
            val fileListAdapter = FileOptionsDialog(
                this,
                name!!,
                "Playlist Private Folder",
                allFiles,
                list,
                SortCallbackOne(this,sortBy, sortingStyle,3),
                this,this,
                preferenceStore
            )
            listViewStyleRecyclerView.adapter = fileListAdapter
            // SearchTextWatcherThree is attached for the default listing.
            binding2.folderSearchText.addTextChangedListener(SearchTextWatcherThree(fileListAdapter,this))
        }
    }

    // ---- Moved in from the other copies of this class (.4.kt: the screen's set-up, the list/grid
    // ---- switch and the current file; .3.kt: playback on ExoPlayer 2; .kt: the grid listing).

    lateinit var activityPPFFBinding: ActivityPlaylistPrivateFolderFilesListBinding
    /**
     * Assigned in onCreate from the binding; its clicks go to BackArrowClickListener(this, 0).
     */
    lateinit var backArrowImageView: ImageView
    /**
     * True from the moment startPlayback has built a player until playAudio or onDestroy releases
     * it; it is the only check made before touching simpleExoPlayer, which stays unassigned until
     * the first playback.
     */
    var isLoading: Boolean = false
    var isPlaybackPending = false
    /**
     * A new DefaultTrackSelector is made for each player in startPlayback and handed to its
     * builder.
     */
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * Found in onCreate by R.id.exoPlayerView; the eight views after it up to bannerContainer are
     * looked up inside it, so they belong to its layout.
     */
    lateinit var playerView: PlayerControlView
    lateinit var relativeLayout: RelativeLayout
    lateinit var exoNameTextView: TextView
    lateinit var durationTextView: TextView
    /**
     * Bound to the view with id rwd; the listener playAudio sets on it seeks back one second.
     */
    lateinit var playPauseImageView: ImageView
    /**
     * Bound to the view with id fwd; the listener playAudio sets on it seeks forward one second.
     */
    lateinit var forwardImageView: ImageView
    /**
     * exoPause and exoPlay are shown one at a time; playAudio and their own click listeners swap
     * which is visible.
     */
    lateinit var exoPause: ImageButton
    lateinit var exoPlay: ImageButton
    lateinit var bannerContainer: LinearLayout
    /**
     * A new instance is built by every startPlayback; playAudio releases the previous one first
     * when isLoading is true, and onDestroy releases the last one.
     */
    lateinit var simpleExoPlayer: ExoPlayer
    /**
     * The name playAudio last recorded or updatePosition last stored; it is cleared when a file
     * plays to its end, and playAudio returns early when asked to play this same name.
     */
    var currentFileName: String = ""

    /** The binding under the names the copies read it by. */
    val binding: ActivityPlaylistPrivateFolderFilesListBinding get() = activityPPFFBinding
    /**
     * Both getters return activityPPFFBinding, so the list code and the grid code change the same
     * view objects.
     */
    val binding2: ActivityPlaylistPrivateFolderFilesListBinding get() = activityPPFFBinding
    /** The divider under the name the grid listing reads it by. */
    val view: View get() = dividerView

    /**
     * Order matters: the binding is inflated and set as content before any lookup, the player
     * views are found next, and the lateinit fields the listings read are assigned before
     * applySorting or applySorting2 runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPPFFBinding = ActivityPlaylistPrivateFolderFilesListBinding.inflate(layoutInflater)
        // setContentView must precede the findViewById calls below, because they search the view
        // hierarchy this installs.
        setContentView(activityPPFFBinding.root)


        // playerView is looked up by id on the activity rather than through the binding; the
        // control views that follow are searched only inside it.
        playerView = findViewById(R.id.exoPlayerView)
        relativeLayout = playerView.findViewById(R.id.audio_player_layout)
        exoNameTextView = playerView.findViewById(R.id.exo_name)
        // durationTextView is set to the now-playing text by startPlayback and to the finished
        // text by the player listener, so it shows playback state rather than a time.
        durationTextView = playerView.findViewById(R.id.exo_status)
        playPauseImageView = playerView.findViewById(R.id.rwd)
        forwardImageView = playerView.findViewById(R.id.fwd)
        exoPause = playerView.findViewById(R.id.exo_pause)
        exoPlay = playerView.findViewById(R.id.exo_play)
        // bannerContainer is made visible together with playerView each time startPlayback runs.
        bannerContainer = playerView.findViewById(R.id.recording_name_and_status_layout)


        // The toolbar is tinted below with the same theme colour as the status bar.
        val toolbar = activityPPFFBinding.toolbar

        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added before the colour is set.
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // RecorderState.themeColor is read here, once per onCreate, and the same value tints
            // the status bar, the toolbar, the player background and the play and pause icons.
            statusBarColor = RecorderState.themeColor
        }
        toolbar.setBackgroundColor(RecorderState.themeColor)
        relativeLayout.setBackgroundColor(RecorderState.themeColor)
        // SRC_ATOP paints the theme colour only where the icon has pixels, so the buttons keep
        // their shapes and transparent areas.
        exoPlay.setColorFilter(RecorderState.themeColor, PorterDuff.Mode.SRC_ATOP)
        exoPause.setColorFilter(RecorderState.themeColor, PorterDuff.Mode.SRC_ATOP)


        // Inside run, this is the binding, so ActionClickListener gets the binding plus the
        // activity through this@PlaylistPrivateFolderFilesListActivity, and BackClickHandler gets
        // 1 and the binding.
        activityPPFFBinding.run {
            searchIcon.setOnClickListener(ActionClickListener(4, this, this@PlaylistPrivateFolderFilesListActivity))
            cancelImageView.setOnClickListener(BackClickHandler((1), this))
        }
        // loadBannerAd is given AppConfig.isBannerAdEnabled and the binding's adFrame.
        loadBannerAd(AppConfig.isBannerAdEnabled, activityPPFFBinding.adFrame)
        // These assignments must stay above the applySorting or applySorting2 call below, since
        // both listings read these lateinit views and would throw
        // UninitializedPropertyAccessException otherwise.
        sortingLinearLayout = activityPPFFBinding.sortingLayout
        listViewGridViewStyleLinearLayout = activityPPFFBinding.listViewGridViewStyleLayout
        // dividerView is the binding's view, which the view getter also returns, so applySorting's
        // view.visibility changes this divider.
        dividerView = activityPPFFBinding.view
        noDataFoundLinearLayout = activityPPFFBinding.noDataFoundLayout
        listViewGridViewImageView = activityPPFFBinding.listViewGridViewImageView
        listViewGridViewTextView = activityPPFFBinding.listViewGridViewTextView
        listViewStyleRecyclerView = activityPPFFBinding.listViewStyleRecyclerView
        gridViewStyleRecyclerView = activityPPFFBinding.gridViewStyleRecyclerView
        backArrowImageView = activityPPFFBinding.backArrowImageView
        playlistNameTextView = activityPPFFBinding.playlistNameTextView
        // The back arrow's clicks go to BackArrowClickListener with this activity and 0;
        // onBackPressed below covers the system back action.
        backArrowImageView.setOnClickListener(BackArrowClickListener(this, 0))
        // "LG Style" defaults to false: true lists the folder in the grid through applySorting,
        // and false lists it through applySorting2.
        val isLGStyle = preferenceStore().getBoolean("LG Style", false)
        // The saved sort key and direction default to "", which both listing methods treat as
        // blank and answer with their default ordering.
        val firstSorting =
            preferenceStore().getString(
                "PlaylistPrivateDirsFilesFirstSorting",
                ""
            )
        val secondSorting =
            preferenceStore().getString(
                "PlaylistPrivateDirsFilesSecondSorting",
                ""
            )

        // Only one of the two listings runs per onCreate, so only one RecyclerView gets an adapter
        // at creation.
        when (isLGStyle) {
            true -> {
                applySorting(firstSorting, secondSorting)
            }

            else -> {
                applySorting2(firstSorting, secondSorting)
            }
        }
        // ListStyleClickListener gets this activity and 0; the listing methods themselves never
        // switch between list and grid.
        listViewGridViewStyleLinearLayout.setOnClickListener(ListStyleClickListener(this, 0))
        // SortingClickListener receives the secondSorting read above, the direction as saved when
        // the screen was created.
        sortingLinearLayout.setOnClickListener(SortingClickListener(3, this, secondSorting))
        // The ad load runs after the listing call has returned, so the files are listed before it
        // starts.
        adManager().load(hostActivity(), AppConfig.adUnitConfig)
    }

    // Lists the files of the chosen private playlist folder in the grid, in the saved sorting option and order
    fun applySorting(sorting: String, order: String) {
        // The parameters are non-null Strings and only blankness is checked; either one blank
        // selects the default grid listing. A sorting value matching no key, or a key whose order
        // matches neither of its two directions, runs no branch, because the if chains below have
        // no final else.
        when {
            // Default grid listing, sorted by the reverse of FileComparator(1).
            sorting.isBlank() || order.isBlank() -> {
                // No saved sorting option or order, apply the default sorting
                val directoryName = intent.getStringExtra("Directory Name")
                // The title comes from the "Directory Name" extra as in applySorting2, and
                // directoryName!! throws NullPointerException at the adapter if the extra is
                // missing.
                playlistNameTextView.text = directoryName

                // Set the default icon for grid view
                listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                // The toggle shows the grid icon and grid label, the opposite of applySorting2,
                // and the list RecyclerView is hidden.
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
                // The !! on the path and on listFiles() throws NullPointerException for a missing
                // folder or a null listing, before the empty-state check runs.
                allFiles = File(directoryPath!!).listFiles()!!

                // Handle case when no files are found
                if (allFiles.isEmpty()) {
                    // No files found, hide sorting and other layout elements
                    sortingLinearLayout.visibility = View.GONE
                    // view is the divider, read through the view getter.
                    listViewGridViewStyleLinearLayout.visibility = View.GONE
                    view.visibility = View.GONE
                    noDataFoundLinearLayout.visibility = View.VISIBLE
                    // The grid's empty state also hides the search layout and its cancel icon and
                    // shows the header, so an empty folder leaves search mode.
                    val binding = activityPPFFBinding
                    binding.searchLayout.visibility = View.GONE
                    binding.cancelSearchImageView.visibility = View.GONE
                    binding.headerLayout.visibility = View.VISIBLE
                    // rootAfterVisibility receives searchImageView, 0, the binding and "root"; the
                    // view it returns gives the context and window token used to close the
                    // keyboard.
                    val rootView = android.support.v4.media.PlaylistRowHelpers.rootAfterVisibility(binding.searchImageView, 0, binding, "root")
                    // Hide the soft keyboard
                    (ContextCompat.getSystemService(rootView.context, InputMethodManager::class.java) as InputMethodManager)
                        .hideSoftInputFromWindow(rootView.windowToken, 0)

                } else {
                    // Files found, show layout elements
                    sortingLinearLayout.visibility = View.VISIBLE
                    // A non-empty folder restores the sort row, style toggle and divider and hides
                    // the no-data layout; the search and header changes from the empty branch are
                    // not undone here.
                    listViewGridViewStyleLinearLayout.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    noDataFoundLinearLayout.visibility = View.GONE
                }


                // The reverse of FileComparator(1) sets the default grid order; ties keep their
                // listing order because the sort is stable.
                Arrays.sort(this.allFiles, Collections.reverseOrder(FileComparator(1)))
                // Prepare the list of recording file items
                val recordingFileItems = ArrayList<FileInfoItem>()
                // Rows are built after the sort, so position i in recordingFileItems matches
                // allFiles[i], which is what the grid adapter receives.
                for (file in allFiles!!) {
                    val fileName1 = file.name
                    val lastModifiedDate = file.lastModified()
                    // formatTime is given the patterns dd/MM/yyyy and hh:mm a, the same ones
                    // applySorting2 gives SimpleDateFormat directly.
                    val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                    val lastModifiedTime = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                    // Whole KB by integer division: 5,000 bytes gives 4, since 5000 / 1024 is 4.88
                    // and is truncated.
                    val fileSize = file.length() / 1024
                    // durationOf is called the same way as in applySorting2, with a new
                    // MediaMetadataRetriever per file and the duration key.
                    val duration = android.support.v4.media.PlaylistRowHelpers.durationOf(file, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // (1000 * 60 * 60) is 3,600,000 and (1000 * 60) is 60,000, the same divisors
                    // applySorting2 writes out; the three values do not depend on each other, so
                    // working out minutes before hours changes nothing.
                    val minutes = duration % (1000 * 60 * 60) / (1000 * 60)
                    val hours = duration / (1000 * 60 * 60)
                    val seconds = duration % (1000 * 60 * 60) % (1000 * 60) / 1000
                    // Arguments go in the order name, date, time, size, hours, minutes, seconds,
                    // the same positions applySorting2 fills.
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
                // A new two-column GridLayoutManager is set on each call; five files fill three
                // rows, the last row holding one cell.
                gridViewStyleRecyclerView.layoutManager = gridLayoutManager
                // The grid adapter is a FileListAdapter given the activity in three places, the
                // sorted files, their rows, a SortRefreshListener built with 1, and
                // getPreferenceStore().
                gridViewStyleRecyclerView.adapter = gridViewAdapter

                // Add text change listener for search input
                activityPPFFBinding.searchEditText.addTextChangedListener(

                    SearchWatcherSeventh(gridViewAdapter, this)

                )
            }
            else -> { // Handle all other sorting options and orders
                // Name key in the grid: A to Z uses File's natural order, and Z to A its reverse,
                // as in the list.
                if (sorting.equals(getString(R.string.saved_sorting_name_text), ignoreCase = true)) {
                    if (order.equals(getString(R.string.saved_a_to_z_text), ignoreCase = true)) {
                        val directoryName = intent.getStringExtra("Directory Name")
                        playlistNameTextView.setText(directoryName)
                        listViewGridViewImageView.setImageResource(R.drawable.grid_view_icon)
                        listViewGridViewTextView.setText(getString(R.string.grid_view_text))
                        // Hiding the list RecyclerView leaves only the grid showing rows for this
                        // listing.
                        listViewStyleRecyclerView.setVisibility(View.GONE)
                        val directory = PlaylistFolderLocator.locate(
                            gridViewStyleRecyclerView,
                            0,
                            "/Playlist Private Folder/",
                            directoryName,
                            this
                        )
                        val directoryPath = directory?.absolutePath
                        // Same !! handling as the default grid branch: a null folder or listing
                        // throws NullPointerException here.
                        allFiles = File(directoryPath!!).listFiles()!!

                        // An empty folder leads to the same grid empty state as the default
                        // branch, and an empty adapter is still attached below.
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


                        // Natural order compares names by code point, so uppercase names come
                        // before lowercase ones: "Zed.m4a" sorts before "apple.m4a".
                        Arrays.sort(this.allFiles)
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            // File(i.absolutePath) points to the same file as i, so this is the
                            // same length i.length() would give.
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            // One row per file, appended in the sorted order so rows and files
                            // pair by position.
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // The A-to-Z grid adapter is given NameSortListener with sorting, order
                        // and 0.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, NameSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        // Each call makes a new two-column layout manager for the grid.
                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherEighth watches searchEditText, the grid's search field, not
                        // the folderSearchText the list uses.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherEighth(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_z_to_a_text), ignoreCase = true)) {
                        // Z to A in the grid differs from A to Z only in the reversed sort,
                        // ItemSortListener built with 2, and SearchWatcherSixth.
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
                        // !! on both path and listing, as in every grid branch.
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

                        // The no-argument reverseOrder flips natural order, so "apple.m4a" now
                        // comes before "Zed.m4a".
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

                        // ItemSortListener is built with 2 here, with 3 for duration short to
                        // long, with 0 for long to short and with 1 for extension A to Z.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 2), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSixth is attached for the Z-to-A grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSixth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_date_text), ignoreCase = true)) {
                    // Date key in the grid: new to old reverses ModifiedTimeTernaryComparator, and
                    // old to new sorts with OldestFirstComparator; both are different classes from
                    // the ones applySorting2 uses for date.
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
                        // A null folder or listing throws NullPointerException at this line.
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

                        // Reversing ModifiedTimeTernaryComparator puts the newest first; files it
                        // ranks equal keep their listing order.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(ModifiedTimeTernaryComparator()))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            // The date and time both come from one lastModified() value read
                            // above, so the two strings always describe the same instant.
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

                        // The new-to-old grid adapter gets DateSortListener built with 0.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, DateSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFirst is attached for the new-to-old grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFirst(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_old_to_new_text), ignoreCase = true)) {
                        // Old to new in the grid sorts with OldestFirstComparator directly, not by
                        // reversing a comparator.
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
                        // Same !! handling of path and listing as the other grid branches.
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

                        // Stable sort: files OldestFirstComparator ranks equal stay in listing
                        // order.
                        Arrays.sort(this.allFiles, OldestFirstComparator())
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            // A file whose duration cannot be read shows 0 h 0 min 0 s, as in
                            // every other branch.
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // SortRefreshListener is built with 2 here, with 1 in the default grid and
                        // with 0 in large to small.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, SortRefreshListener(this, sorting, order, 2), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSecond is attached for the old-to-new grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSecond(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_duration_text), ignoreCase = true)) {
                    // Duration key in the grid: short to long uses ModeComparator(1,
                    // DurationSorterOne), and long to short the reverse of SortKeyComparator(2).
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
                        // !! on path and listing, as above.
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

                        // ModeComparator(1, DurationSorterOne) sets the short-to-long order;
                        // extension A to Z uses the same class built with 0 and PathComparatorOne.
                        Arrays.sort(this.allFiles, ModeComparator(1, DurationSorterOne))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            // Example for 61,000 ms: 61000 % 3600000 = 61000, and 61000 / 60000 =
                            // 1 min; 61000 % 60000 = 1000, and 1000 / 1000 = 1 s; hours is 0.
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // The short-to-long grid adapter gets ItemSortListener built with 3.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 3), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherThird is attached for the short-to-long grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherThird(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_long_to_short_text), ignoreCase = true)) {
                        // Long to short in the grid reverses SortKeyComparator(2), the same
                        // comparator the list's long-to-short branch reverses.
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
                        // A null folder or listing throws NullPointerException here.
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

                        // Sharing this comparator with applySorting2 gives the long-to-short order
                        // the same ranking in list and grid.
                        Arrays.sort(this.allFiles, Collections.reverseOrder(SortKeyComparator(2)))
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

                        // ItemSortListener is built with 0 for this long-to-short grid.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFourth is attached for the long-to-short grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFourth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_file_size_text), ignoreCase = true)) {
                    // File size key in the grid: small to large sorts with
                    // SortByExtension(SizeSorterOne, 1), and large to small with the reverse of
                    // SizeComparator().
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
                        // Same !! handling of path and listing.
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

                        // SortByExtension(SizeSorterOne, 1) gives small to large here; the list's
                        // date old-to-new branch builds the same class with ModifiedTimeSorter and
                        // 2.
                        Arrays.sort(this.allFiles, SortByExtension(SizeSorterOne, 1))
                        val recordingFileItems = ArrayList<FileInfoItem>()
                        for (i in allFiles!!) {
                            val fileName1 = i.name
                            val lastModifiedDate = i.lastModified()
                            val lastModifiedDateStr1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "dd/MM/yyyy")
                            val lastModifiedTime1 = android.support.v4.media.PlaylistRowHelpers.formatTime(lastModifiedDate, "hh:mm a")
                            // Whole KB by truncation, as in the list: 1,023 bytes gives 0 and
                            // 1,024 gives 1.
                            val fileSize1 = File(i.absolutePath).length() / 1024
                            val timeInMilliseconds = android.support.v4.media.PlaylistRowHelpers.durationOf(i, MediaMetadataRetriever(), MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val min1 = timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60)
                            val hours = timeInMilliseconds / (1000 * 60 * 60)
                            val sec1 = timeInMilliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000
                            val recordingFileItem = FileInfoItem(fileName1, lastModifiedDateStr1, lastModifiedTime1, fileSize1, hours, min1, sec1)
                            recordingFileItems.add(recordingFileItem)
                        }

                        // The small-to-large grid adapter gets FileActionListener built with 0;
                        // extension Z to A builds the same class with 1.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, FileActionListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFifth is attached here, and the large-to-small grid
                        // attaches the same watcher class.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFifth(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_large_to_small_text), ignoreCase = true)) {
                        // Large to small in the grid reverses SizeComparator(), with
                        // SortRefreshListener built with 0.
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
                        // A null folder or listing throws NullPointerException at this line.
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

                        // Reversing SizeComparator() puts the largest first; ties keep their
                        // listing order.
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

                        // SortRefreshListener is built with 0 here.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, SortRefreshListener(this, sorting, order, 0), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherFifth again, the same watcher class as small to large.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherFifth(gridViewAdapter, this)
                        )
                    }
                } else if (sorting.equals(getString(R.string.saved_sorting_file_extension_text), ignoreCase = true)) {
                    // Extension key in the grid: A to Z uses ModeComparator(0, PathComparatorOne),
                    // and Z to A the reverse of SortKeyComparator(1).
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
                        // Same !! handling of path and listing as the other grid branches.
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

                        // ModeComparator built with 0 and PathComparatorOne sets the A-to-Z
                        // extension order; the sort is stable for ties.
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

                        // ItemSortListener is built with 1 for this extension A-to-Z grid.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, ItemSortListener(this, sorting, order, 1), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSeventh is attached here; the default grid and extension Z
                        // to A attach the same watcher class.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSeventh(gridViewAdapter, this)
                        )
                    } else if (order.equals(getString(R.string.saved_file_extension_z_to_a_text), ignoreCase = true)) {
                        // Extension Z to A in the grid reverses SortKeyComparator(1), the same
                        // comparator the list's extension Z-to-A branch reverses.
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
                        // A null folder or listing throws NullPointerException here.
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

                        // Same comparator as applySorting2's extension Z to A, so list and grid
                        // rank files alike for this choice.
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

                        // FileActionListener is built with 1 here and with 0 for small to large.
                        val gridViewAdapter = FileListAdapter(
                            this, directoryName9!!, "Playlist Private Folder", allFiles!!,
                            recordingFileItems, FileActionListener(this, sorting, order, 1), this, getPreferenceStore(), this
                        )

                        val gridLayoutManager = GridLayoutManager(this, 2)
                        gridViewStyleRecyclerView.setLayoutManager(gridLayoutManager)
                        gridViewStyleRecyclerView.setAdapter(gridViewAdapter)

                        // SearchWatcherSeventh is attached for the Z-to-A extension grid.
                        activityPPFFBinding.searchEditText.addTextChangedListener(
                            SearchWatcherSeventh(gridViewAdapter, this)
                        )
                    }
                }
            }
        }
    }


    /**
     * Releases the player when the activity is destroyed, so the decoder and audio resources of
     * the last playback do not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The isLoading check guards the lateinit player: it is read only when isLoading is true,
        // and reading it before it is assigned throws
        // UninitializedPropertyAccessException.
        if (isLoading) {
            this@PlaylistPrivateFolderFilesListActivity.simpleExoPlayer.release()
            // Clearing the flag after release keeps playAudio's isLoading checks from reaching the
            // released instance if they ran afterwards.
            isLoading = false
        }
    }


    /**
     * True only when fileName equals currentFileName exactly, case included.
     */
    override fun isCurrentFile(fileName: String): Boolean {
        return this@PlaylistPrivateFolderFilesListActivity.currentFileName == fileName
    }

    /**
     * One listener object serves every player the activity builds: startPlayback adds it to each
     * new instance, and its body acts on simpleExoPlayer as it is when the event arrives.
     */
    private val playerEventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // 4: playback has reached the end of the media
            if (playbackState == 4) {
                // Rewinding to 0 and pausing leaves this player loaded at the start of the file;
                // clearing currentFileName means a later tap on the same file is not caught by
                // playAudio's same-name return, so playAudio releases this player and builds a new
                // one.
                simpleExoPlayer.seekTo(0L)
                simpleExoPlayer.pause()
                // The status text switches from the now-playing text to the finished text.
                durationTextView.text = getString(R.string.player_finish_text)
                currentFileName = ""
            }
        }
    }



    /**
     * Builds a fresh player for filePath and starts it: the control bar and banner are shown with
     * the name and the now-playing text, a new track selector and ExoPlayer are built and
     * attached, the file becomes the only MediaItem, and prepare() then play() start it. Any
     * previous player must be released first, which playAudio does when isLoading is true.
     */
    fun startPlayback(filePath: String?, fileName: String?) {

        // The control view and banner become visible on every start and are not hidden again
        // anywhere in this class.
        playerView.setVisibility(View.VISIBLE)
        bannerContainer.setVisibility(View.VISIBLE)
        exoNameTextView.setText(fileName)
        durationTextView.setText(getString(R.string.player_now_playing_text))
        // A new DefaultTrackSelector is made per player, so no selector is shared between
        // instances.
        trackSelector = DefaultTrackSelector(this)


        val playerBuilder = ExoPlayer.Builder(this)
        playerBuilder.setTrackSelector(trackSelector)
        // build() returns a new player each time, which replaces the reference in simpleExoPlayer.
        simpleExoPlayer = playerBuilder.build()


        // Attaching the new player to playerView routes the control view's buttons and progress to
        // this instance.
        playerView.setPlayer(simpleExoPlayer)

        // fromUri parses the string with Uri.parse; filePath!! throws NullPointerException for a
        // null path, after the views above have already been updated.
        val mediaItem = MediaItem.fromUri(filePath!!)

        simpleExoPlayer.setMediaItem(mediaItem)
        // prepare() starts loading the media; play() sets it to play as soon as it is ready, so
        // the two calls may come back to back.
        simpleExoPlayer.prepare()


        simpleExoPlayer.play()


        // Set once the player exists, so playAudio and onDestroy know there is an instance to
        // release.
        isLoading = true

        // The listener is added to this new instance only; the released instance is no longer
        // used.
        simpleExoPlayer.addListener(playerEventListener)
    }

    /**
     * Entry point for playing a file: refused with a message while RecorderState.isRecording is
     * true; otherwise the pause button is shown, a request for currentFileName returns at once,
     * and any other file replaces the current player. The four control listeners are set only when
     * the method gets past both early returns.
     */
    override fun playAudio(filePath: String?, fileName: String?) {

        if (RecorderState.isRecording) {

            val messageVoiceRecording = getString(R.string.voice_is_recording)

            // The recording message is shown and the method returns, so neither the player nor the
            // control listeners change.
            showMessage(messageVoiceRecording)
            return

        } else {
            // The buttons switch to pause before the same-file check, so tapping the file already
            // current still shows the pause button.
            exoPause.setVisibility(View.VISIBLE)
            exoPlay.setVisibility(View.GONE)

            // A request for the current file leaves the player running from where it is and skips
            // the listener set-up below.
            if (currentFileName == fileName) {
                return
            }
            // Stop the track that is still playing before switching to the new one
            if (isLoading)
                // isPlaying is read only when isLoading says a player exists, since
                // simpleExoPlayer is unassigned before the first playback.
                if (simpleExoPlayer.isPlaying) {
                    simpleExoPlayer.pause()
                }

            // First playback: no player exists yet, so a new one is started and the name recorded;
            // fileName!! throws NullPointerException for a null name after the player has started.
            if (!isLoading) {
                startPlayback(filePath, fileName)
                currentFileName = fileName!!
            } else {
                // The old player is released before startPlayback overwrites the field; once
                // overwritten, the old instance could no longer be reached to release it.
                simpleExoPlayer.release()
                isLoading = false
                startPlayback(filePath, fileName)
            }


        }

        // setOnClickListener replaces any earlier listener, and each lambda reads simpleExoPlayer
        // when clicked, so the buttons drive the player current at that moment.
        exoPause.setOnClickListener {
            simpleExoPlayer.pause()
            // Pausing swaps the buttons so play is shown; the play listener below swaps them back.
            exoPause.setVisibility(View.GONE)
            exoPlay.setVisibility(View.VISIBLE)
        }

        exoPlay.setOnClickListener {
            simpleExoPlayer.play()
            exoPlay.setVisibility(View.GONE)
            exoPause.setVisibility(View.VISIBLE)
        }

        forwardImageView.setOnClickListener {
            // Seeks 1,000 ms ahead of the current position: from 4,500 ms it goes to 5,500 ms.
            simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition + 1000)
        }

        playPauseImageView.setOnClickListener {
            // maxOf keeps the target at or above 0: from 600 ms it seeks to 0 rather than -400 ms,
            // and from 4,500 ms to 3,500 ms.
            simpleExoPlayer.seekTo(maxOf(0L, simpleExoPlayer.currentPosition - 1000))
        }

    }


    /**
     * Stores the given string as currentFileName, the value isCurrentFile compares against and
     * playAudio's same-name check uses.
     */
    override fun updatePosition(position: String) {
        currentFileName = position
        
    }

    /**
     * After super.onBackPressed() handles the press, PrivateFolderActivity is started and this
     * activity is finished, so going back from here opens that screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, PrivateFolderActivity::class.java))
        finish()
    }
}
