/*
 * Adapts a list of RecordingItem rows for the imported recordings screen on top of
 * RecentRecordingsAdapter. It reuses that base's inline-player fields (player, progressRunnable,
 * adapterHandler, newMyRecordingItemModel) and exposes them under the names its row listeners
 * read. The constructor only stores the services and the activity. The view models, launchers and
 * callback are set afterwards, and listCallback must be set before anything reads the listener
 * getter, which throws without it. Assigning items refreshes the whole list, while allItems keeps
 * the full set that searches filter from. release stops the inline player and ends its polling
 * before the player screen opens or the screen goes back.
 */
package unnamed

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * The list adapter of ShowImportedRecordingsActivity (the imported recordings), which the first
 * commit lacks; the decompiler named it a fragment. The screen builds it with the same six
 * services RecordingsAdapter2 takes (scope, ad manager, input controller, settings, analytics,
 * here the storage paths) and its activity; RecordingActionHandler kind 5 then hands it the view
 * models, launchers, list callback and items. Rows show name, duration, date and size
 * (list_item_private_files); the inline player state is RecentRecordingsAdapter's. The screen
 * now builds RecordingsAdapter2 under this name (the fullest form, whose rows offer the options
 * sheet); this class stays for its listeners (PlaybackClickListener, PlayingActivityLauncher 1).
 */
class RecordingListFragment(
    val coroutineScope: CoroutineScope,
    val adManager: AdManager,
    val inputController: InputController,
    val preferences: PreferenceStore,
    val analytics: AudioConfig,
    val pathsProvider: InternalStoragePathsProvider,
    val hostActivity: FragmentActivity
) : RecentRecordingsAdapter() {

    var favouritesViewModel: Any? = null
    var speechToTextViewModel: Any? = null
    var bookmarksViewModel: Any? = null
    var listCallback: Any? = null
    var handler: Handler? = null
    var audioPickerLauncher: Any? = null
    var folderPickerLauncher: Any? = null
    var permissionLauncher: Any? = null
    var documentPickerLauncher: Any? = null
    var blackColor: Int = 0
    var whiteColor: Int = 0

    /** The progress refresh of the inline player (PlaybackRunnable kind 11). */
    var adapterCallback: Runnable?
        get() = progressRunnable
        set(value) {
            progressRunnable = value
        }

    /** Every imported recording, the snapshot searches filter from. */
    var allItems: ArrayList<RecordingItem> = ArrayList()

    /** The recordings shown. */
    var items: ArrayList<RecordingItem> = ArrayList()
        set(value) {
            field = value
            // Only reassigning items refreshes the rows. Adding to or removing from the current
            // list in place does not call notifyDataSetChanged.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecordingItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        val holder = RowHolder(binding)
        // A tap on the row opens the player on it (PlayingActivityLauncher kind 1).
        holder.itemView.setOnClickListener(PlaybackClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes items directly, so it must lie below items.size, the count that
        // getItemCount reports.
        val item = items[position]
        val binding = (holder as RowHolder).binding
        binding.tvRecNameList.text = item.displayName
        binding.tvDurationList.text = item.formattedDuration
        binding.tvDateList.text = item.formattedDate
        binding.tvSizeList.text = item.formattedFileSize
    }

    /** Stops and frees the inline player (the screen's back press). */
    fun release() {
        // The pending progress poll is removed first so that it cannot reach the player after
        // release. stop is inside a try because MediaPlayer.stop throws IllegalStateException in
        // states such as idle, and release still runs afterwards. Setting player to null means a
        // second call does nothing beyond removing the poll.
        progressRunnable?.let { adapterHandler.removeCallbacks(it) }
        try {
            player?.stop()
        } catch (e: Exception) {
        }
        player?.release()
        player = null
    }

    class RowHolder(val binding: RecordingItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The screen the list is on, as PlayingActivityLauncher starts the player from it. */
    val context: android.content.Context
        get() = hostActivity

    /** The list callback under the listener name PlayingActivityLauncher reads (it must be set). */
    val adapterMyRecordingsListsGeneralInterfaceListeners: Any
        get() = listCallback
            ?: throw UninitializedPropertyAccessException("lateinit property adapterMyRecordingsListsGeneralInterfaceListeners has not been initialized")

    /** Before the player screen opens: the inline player stops, as on the screen's back press. */
    fun prepareOpenPlayer() {
        release()
    }

    /**
     * The row clicks' names (PlaybackClickListener, SpeedChangeListener): the screen, the
     * rows shown (items, for the player and for the speed pick), the row played in place
     * (newMyRecordingItemModel), its player and its position.
     */
    val hostFragment: FragmentActivity
        get() = hostActivity
    /**
     * filterableList and backupList both return the live items list, not a saved copy, so a change
     * through one shows through the other.
     */
    val filterableList: ArrayList<RecordingItem>
        get() = items
    val backupList: ArrayList<RecordingItem>
        get() = items
    var newRecordingItem: RecordingItem
        get() = newMyRecordingItemModel
        set(value) {
            newMyRecordingItemModel = value
        }
    val mediaPlayer: android.media.MediaPlayer?
        get() = player
    /**
     * NO_POSITION (-1) means that no row is picked.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
}
