package unnamed

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.PlaybackRunnable as AdapterRunnable
import unnamed.ViewFinder as ViewLookup

/**
 * One adapter serves three list variants, chosen by which constructor is used. viewType then
 * decides which holder is created, which filter is returned and how rows are bound.
 */
class RecordingsAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>, Filterable {
    var whiteColor: Int = 0

    var mediaPlayer: MediaPlayer? = null

    /** The list's listener; a screen that hands only its list callback (the imported list) has that. */
    var adapterMyRecordingsListsGeneralInterfaceListeners: SelectionListener? = null
        get() = field ?: listCallback as? SelectionListener

    var playbackListener: Any? = null

    var refreshTask: Runnable? = null

    var currentHolder: RecyclerView.ViewHolder? = null

    var selectedIcon: Drawable? = null

    var defaultIcon: Drawable? = null

    var handler: Handler? = null

    var itemClickListener: ActionHandler? = null

    var selectionListener: Any? = null

    /**
     * This is the caller's own list, not a copy. It must be set by initAdapter or updateList
     * before any row is bound, and before getItemCount runs for a viewType other than 0 or 1.
     */
    lateinit var filterAbleList: java.util.ArrayList<RecordingItem>

    /**
     * A snapshot taken whenever a list is set. Later changes to filterAbleList do not reach it.
     */
    var backupList: java.util.ArrayList<RecordingItem>? = null

    var itemActionListener: FavouritesViewModel? = null

    /**
     * resetPlayback and fetchRecordingInfo do nothing until this is set.
     */
    lateinit var newMyRecordingItemModel: RecordingItem

    var blackColor: Int = 0

    // Selects which of the three list variants (0, 1 or private files) this adapter serves
    val viewType: Int

    val coroutineScope: CoroutineScope

    val adManager: AdManager

    val inputController: InputController

    val preferences: PreferenceStore

    /**
     * Holds the AnalyticsLogger or the AppConfig passed in, depending on which constructor built
     * the adapter.
     */
    val storage: Any

    val hostFragment: FragmentActivity

    var searchQuery: String?

    var selectedPosition: Int

    var currentDuration: String

    var durationText: Any? = null

    var privateListener: Any? = null

    /**
     * Starts at -1 only for viewType 1; the other variants leave it at 0. clearSelection resets it
     * to 0.
     */
    var playingPosition: Int = 0

    /**
     * viewType 1. This is the only constructor that fills privateListener, and it puts "00:00:00"
     * in currentDuration rather than durationText.
     */
    constructor(coroutineScope: CoroutineScope, adManager: AdManager, inputController: InputController, preferences: PreferenceStore, analyticsLogger: AnalyticsLogger, privateListener: AppConfig, hostFragment: FragmentActivity) : super() {
        this.viewType = 1
        this.coroutineScope = coroutineScope
        this.adManager = adManager
        this.inputController = inputController
        this.preferences = preferences
        this.storage = analyticsLogger
        this.privateListener = privateListener
        this.hostFragment = hostFragment
        playingPosition = -1
        selectedPosition = -1
        searchQuery = ""
        currentDuration = "00:00:00"
        // The rows' favourite marks (RecordingClickListener2 mode 0 swaps them).
        selectedIcon = ContextCompat.getDrawable(hostFragment, R.drawable.ic_tick_save_new)
        defaultIcon = ContextCompat.getDrawable(hostFragment, R.drawable.ic_uncheck)
    }

    /**
     * The other two constructors differ only in the type of their fifth parameter. Passing an
     * AppConfig gives viewType 2, and passing an AnalyticsLogger gives viewType 0.
     */
    constructor(coroutineScope: CoroutineScope, adManager: AdManager, inputController: InputController, preferences: PreferenceStore, appConfig: AppConfig, hostFragment: FragmentActivity) : super() {
        this.viewType = 2
        this.coroutineScope = coroutineScope
        this.adManager = adManager
        this.inputController = inputController
        this.preferences = preferences
        this.storage = appConfig
        this.hostFragment = hostFragment
        searchQuery = ""
        selectedPosition = -1
        currentDuration = ""
        durationText = "00:00:00"
        // The private rows' ticks in selection mode (ivSelectList: marked or unmarked).
        selectedIcon = ContextCompat.getDrawable(hostFragment, R.drawable.ic_tick_save_new)
        defaultIcon = ContextCompat.getDrawable(hostFragment, R.drawable.ic_uncheck)
    }

    constructor(coroutineScope: CoroutineScope, adManager: AdManager, inputController: InputController, preferences: PreferenceStore, analyticsLogger: AnalyticsLogger, hostFragment: FragmentActivity) : super() {
        this.viewType = 0
        this.coroutineScope = coroutineScope
        this.adManager = adManager
        this.inputController = inputController
        this.preferences = preferences
        this.storage = analyticsLogger
        this.hostFragment = hostFragment
        searchQuery = ""
        selectedPosition = -1
        currentDuration = ""
        durationText = "00:00:00"
    }

    companion object {
        @JvmStatic
        fun copyFileToFolder(file: File, folder: File, coroutineScope: CoroutineScope, adManager: AdManager, ur: FileOperationCallback?) {
            // A missing source returns here without launching anything, so ur is never called. The
            // folder is created before the launch so the copy has a target.
            if (!file.exists()) return
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // The copy is done by the launched block after this method returns; ur is handed to
            // it.
            coroutineScope.launch(block = FileTransferCoroutine(folder, file, adManager, ur, null, 8))
        }
    }

    /**
     * file2 is the destination folder. A missing file returns without launching, and ur is never
     * called.
     */
    fun copyRecordingAsync(flag: Boolean, activity: Activity, file: File, file2: File, flag2: Boolean, coroutineScope: CoroutineScope, adManager: AdManager, ur: FileOperationCallback?) {
        if (!file.exists()) return
        if (!file2.exists()) {
            file2.mkdirs()
        }
        coroutineScope.launch(block = CopyRecordingCoroutine(flag2, file2, file, activity, this, flag, adManager, ur, null, 1))
    }

    fun copyRecordingWithFragment(flag: Boolean, fragment: FragmentActivity?, file: File, file2: File, flag2: Boolean, coroutineScope: CoroutineScope?, adManager: AdManager?, ur: FileOperationCallback?) {
        if (!file.exists()) return
        if (!file2.exists()) {
            file2.mkdirs()
        }
        // A null coroutineScope throws here, after file2 may already have been created.
        coroutineScope!!.launch(block = CopyRecordingCoroutine(flag2, file2, file, fragment, this, flag, adManager, ur, null, 2))
    }

    /**
     * Returns the live list, so callers that change it change what the adapter shows. Before any
     * list is set, each call returns a new empty list.
     */
    fun getFilteredList(): java.util.ArrayList<RecordingItem> {
        if (::filterAbleList.isInitialized) {
            Log.d("cvv", "getFilteredList: filterAbleList " + filterAbleList + " ")
            return filterAbleList
        }
        return java.util.ArrayList()
    }

    /**
     * Once newMyRecordingItemModel is set, this requires the listener from initAdapter. Without
     * it, it throws before any lookup is launched.
     */
    fun fetchRecordingInfo() {
        if (::newMyRecordingItemModel.isInitialized) {
            if (adapterMyRecordingsListsGeneralInterfaceListeners == null) {
                throw UninitializedPropertyAccessException("lateinit property adapterMyRecordingsListsGeneralInterfaceListeners has not been initialized")
            }
            val path = newMyRecordingItemModel.path
            val l = RecordingInfoCallback(this, 0)
            FileUtils.launchNamedCoroutine(this.coroutineScope, adManager, path, l)
        }
    }

    /**
     * The privateListener argument goes into adapterMyRecordingsListsGeneralInterfaceListeners,
     * not into the privateListener field. filterAbleList keeps the caller's list while backupList
     * gets a copy.
     */
    fun initAdapter(searchText: String?, filterAbleList: java.util.ArrayList<RecordingItem>, itemActionListener: FavouritesViewModel, privateListener: SelectionListener?, handler: Handler?, itemClickListener: ActionHandler, selectionListener: ActionHandler, playbackListener: ActionHandler) {
        this.itemActionListener = itemActionListener
        this.adapterMyRecordingsListsGeneralInterfaceListeners = privateListener
        this.handler = handler
        this.itemClickListener = itemClickListener
        this.selectionListener = selectionListener
        this.playbackListener = playbackListener
        this.backupList = java.util.ArrayList<RecordingItem>(filterAbleList)
        this.filterAbleList = filterAbleList
        this.blackColor = MediaUtils.getColorCompat(R.color.blackColor, this.hostFragment)
        this.whiteColor = ContextCompat.getColor(this.hostFragment, R.color.white)
        ContextCompat.getColor(this.hostFragment, R.color.highlight_grey_shade)
        this.refreshTask = AdapterRunnable(this, 15)
        this.searchQuery = searchText
    }

    /**
     * The playing flag is cleared and the selected row refreshed before the player is paused.
     */
    fun resetPlayback() {
        when (this.viewType) {
            0 -> {
                if (::newMyRecordingItemModel.isInitialized) {
                    newMyRecordingItemModel.isPlaying = false
                    notifyItemChanged(this.selectedPosition)
                    pausePlayer()
                }
            }
            else -> {
                if (::newMyRecordingItemModel.isInitialized) {
                    newMyRecordingItemModel.isPlaying = false
                    notifyItemChanged(this.selectedPosition)
                    pauseMediaPlayerQuietly()
                }
            }
        }
    }

    /**
     * Each call builds a new filter. Its second argument follows viewType: 0 gives 2, 1 gives 3,
     * and any other value gives 4.
     */
    override fun getFilter(): Filter {
        when (viewType) {
            0 -> {
                return ListFilter(this, 2)
            }
            1 -> {
                return ListFilter(this, 3)
            }
            else -> {
                return ListFilter(this, 4)
            }
        }
    }

    /**
     * Variants 0 and 1 report 0 before a list is set. The other variant reads the list directly.
     */
    override fun getItemCount(): Int {
        var count = 0
        when (viewType) {
            0 -> {
                if (::filterAbleList.isInitialized && filterAbleList.size > 0) {
                    count = filterAbleList.size
                }
            }
            1 -> {
                if (::filterAbleList.isInitialized && filterAbleList.size > 0) {
                    count = filterAbleList.size
                }
            }
            else -> {
                if (filterAbleList.size > 0) {
                    count = filterAbleList.size
                }
            }
        }
        return count
    }

    fun showDownloadingDialog() {
        val string = this.hostFragment.getString(R.string.downloading_rec_Please_wait)
        val action = DispatchingLambda(this, 6)
        AppUtils.showProgressDialog(
            this.hostFragment,
            string,
            this.preferences,
            false,
            action
        )
    }

    /**
     * Rows are unmarked and redrawn before the listener check. A caller catching the exception
     * still sees the cleared state.
     */
    fun clearSelection() {
        if (::filterAbleList.isInitialized) {
            for (item in filterAbleList) {
                item.isSelected = false
                item.isMarked = false
            }
            playingPosition = 0
            notifyDataSetChanged()
            // The cast throws ClassCastException if privateListener holds something that is not a
            // PvtGeneralInterface.
            if (privateListener as PvtGeneralInterface? == null) {
                throw UninitializedPropertyAccessException("lateinit property adapterPvtGeneralInterface has not been initialized")
            }
        }
    }

    /**
     * Does nothing when there is no player or it is not playing. MediaPlayer's
     * IllegalStateException in a released or error state is swallowed here.
     */
    fun pausePlayer() {
        try {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                player.pause()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Both branches behave the same as pausePlayer, whatever the viewType.
     */
    fun pauseMediaPlayerQuietly() {
        when (this.viewType) {
            1 -> {
                try {
                    val player = mediaPlayer
                    if (player != null && player.isPlaying) {
                        player.pause()
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    val player = mediaPlayer
                    if (player != null && player.isPlaying) {
                        player.pause()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Does not notify RecyclerView, so the caller must refresh the view. Only viewType 0
     * re-resolves the colors.
     */
    fun updateList(list: java.util.ArrayList<RecordingItem>) {
        when (viewType) {
            0 -> {
                this.backupList = java.util.ArrayList<RecordingItem>(list)
                this.filterAbleList = list
                this.blackColor = MediaUtils.getColorCompat(R.color.blackColor, this.hostFragment)
                this.whiteColor = ContextCompat.getColor(this.hostFragment, R.color.white)
                ContextCompat.getColor(this.hostFragment, R.color.highlight_grey_shade)
            }
            else -> {
                this.backupList = java.util.ArrayList<RecordingItem>(list)
                this.filterAbleList = list
            }
        }
    }

    /**
     * The holder cast must match what onCreateViewHolder made for the same viewType. currentHolder
     * ends up as the last bound holder, which need not be the playing row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val context = this.hostFragment
        when (this.viewType) {
            0 -> {
                val recordingItem: RecordingItem = filterAbleList.get(i)
                val playableItemHolder = viewHolder as PlayableItemHolder
                currentHolder = playableItemHolder
                val binding = playableItemHolder.binding
                val textView: TextView = binding.tvRecNameList
                val imageView: ImageView = binding.ivDotsList
                val imageView2: ImageView = binding.ivPlaySpeaking
                val textView2: TextView = binding.tvPlayBackSpeed
                val seekBar: SeekBar = binding.exeProgressPlaceholder
                textView.setText(recordingItem.displayName)
                binding.tvDurationList.setText(recordingItem.formattedDuration)
                binding.exeDuration.setText(recordingItem.formattedDuration)
                binding.tvSizeList.setText("" + recordingItem.formattedFileSize)
                binding.tvDateList.setText(recordingItem.formattedDate)
                // The seek bar range is 0 to durationMs, so progress values must use the same
                // unit.
                seekBar.setMax(recordingItem.duration.toInt())
                textView2.setText(FileUtils.getSpeedLabel(context, recordingItem.playbackSpeed))
                // Private rows show privateListener as their icon. For this variant,
                // privateListener must hold a Drawable or be null, or this throws
                // ClassCastException.
                imageView2.setImageDrawable(if (recordingItem.isPublic)
                    defaultIcon
                else
                    privateListener as Drawable?)
                if (recordingItem.isSelected) {
                    if (recordingItem.isMarked) {
                        selectedIcon?.let { drawable ->
                            drawable.setColorFilter(PorterDuffColorFilter(
                                if (!preferences.preferences.getBoolean("Day_Night", false))
                                    MediaUtils.themeColor
                                else
                                    whiteColor,
                                PorterDuff.Mode.SRC_ATOP))
                        }
                    }
                    // INVISIBLE keeps the icons' space, so the row does not shift when selection
                    // mode starts.
                    imageView.visibility = View.INVISIBLE
                    imageView2.visibility = View.INVISIBLE
                } else {
                    imageView.visibility = View.VISIBLE
                    imageView2.visibility = View.VISIBLE
                }
                MediaUtils.setThumbBlend(seekBar)
                // Views are recycled, so the thumb tint and the enabled states below are reset on
                // every bind.
                seekBar.getThumb().setColorFilter(PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP))
                val imageView3: ImageView = binding.ivSelectList
                // Only the playing row gets a pause icon and enabled seek and speed controls.
                if (recordingItem.isPlaying) {
                    imageView3.setImageResource(R.drawable.ic_pause_b)
                    seekBar.setEnabled(true)
                    textView2.setEnabled(true)
                } else {
                    imageView3.setImageResource(R.drawable.ic_play_b)
                    seekBar.setEnabled(false)
                    textView2.setEnabled(false)
                }
            }
            1 -> {
                val recordingItem: RecordingItem = filterAbleList.get(i)
                val myRecordingsViewHolder = viewHolder as MyRecordingsViewHolder
                currentHolder = myRecordingsViewHolder
                val binding = myRecordingsViewHolder.binding
                val textView: TextView = binding.tvRecNameList
                val textView2: TextView = binding.tvPlayBackSpeed
                val seekBar: SeekBar = binding.exeProgressPlaceholder
                textView.setText(recordingItem.displayName)
                binding.tvDurationList.setText(recordingItem.formattedDuration)
                binding.exeDuration.setText(recordingItem.formattedDuration)
                binding.tvDateList.setText(recordingItem.formattedDate)
                binding.tvSizeList.setText("" + recordingItem.formattedFileSize)
                seekBar.max = recordingItem.duration.toInt()
                textView2.text = FileUtils.getSpeedLabel(context, recordingItem.playbackSpeed)
                // The row's favourite mark: selectedIcon for a favourite, as the star sets it.
                binding.favIcon.visibility = View.VISIBLE
                binding.favIcon.setImageDrawable(if (recordingItem.isFavourite)
                    this.selectedIcon
                else
                    this.defaultIcon)
                MediaUtils.setThumbBlend(seekBar)
                val thumb: Drawable = seekBar.thumb
                thumb.setColorFilter(PorterDuffColorFilter(
                    MediaUtils.themeColor,
                    PorterDuff.Mode.SRC_ATOP
                ))
                val imageView2: ImageView = binding.ivSelectList
                if (recordingItem.isPlaying) {
                    imageView2.setImageResource(R.drawable.ic_pause_b)
                    seekBar.isEnabled = true
                    textView2.isEnabled = true
                } else {
                    imageView2.setImageResource(R.drawable.ic_play_b)
                    seekBar.isEnabled = false
                    textView2.isEnabled = false
                }
            }
            else -> {
                val recordingItem: RecordingItem = filterAbleList.get(i)
                val privateFileHolder = viewHolder as PrivateFileHolder
                this.currentHolder = privateFileHolder
                val binding = privateFileHolder.binding
                val textView: TextView = binding.tvRecNameList
                val imageView: ImageView = binding.ivDotsList
                val textView2: TextView = binding.tvPlayBackSpeed
                val imageView2: ImageView = binding.ivSelectList
                val seekBar: SeekBar = binding.exeProgressPlaceholder
                textView.setText(recordingItem.displayName)
                binding.tvDurationList.setText(recordingItem.formattedDuration)
                binding.exeDuration.setText(recordingItem.formattedDuration)
                binding.tvDateList.setText(recordingItem.formattedDate)
                binding.tvSizeList.setText("" + recordingItem.formattedFileSize)
                seekBar.setMax(recordingItem.duration.toInt())
                textView2.setText(FileUtils.getSpeedLabel(context, recordingItem.playbackSpeed))
                MediaUtils.setThumbBlend(seekBar)
                seekBar.getThumb().setColorFilter(PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP))
                val imageView3: ImageView = binding.ivPlaySpeaking
                if (recordingItem.isPlaying) {
                    imageView3.setImageResource(R.drawable.ic_pause_b)
                    seekBar.setEnabled(true)
                    textView2.setEnabled(true)
                } else {
                    imageView3.setImageResource(R.drawable.ic_play_b)
                    seekBar.setEnabled(false)
                    textView2.setEnabled(false)
                }
                // In selection mode the dots are hidden and ivSelectList shows marked or unmarked.
                // Otherwise ivSelectList is GONE and frees its space.
                if (recordingItem.isSelected) {
                    imageView.visibility = View.INVISIBLE
                    imageView2.visibility = View.VISIBLE
                    if (recordingItem.isMarked) {
                        imageView2.setImageDrawable(this.selectedIcon)
                    } else {
                        imageView2.setImageDrawable(this.defaultIcon)
                    }
                } else {
                    // The drawable is reset before hiding, so a recycled holder does not keep the
                    // marked icon.
                    imageView2.setImageDrawable(this.defaultIcon)
                    imageView2.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The type argument is not used; the viewType field alone picks the holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                return PlayableItemHolder(this, RecordingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup))
            }
            1 -> {
                return MyRecordingsViewHolder(this, RecordingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup))
            }
            else -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val inflate: View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_private_files, viewGroup, false)
                // Id of the view being looked up, reported if it is missing
                var i2 = R.id.clDetails
                // Each lookup first stores its id in i2, so the first view found missing is the
                // one named in the exception. ivRecList and viewLine are only checked for presence
                // and are not bound.
                if (ViewLookup.findChildViewById(R.id.clDetails, inflate) as ConstraintLayout? != null) {
                    i2 = R.id.exe_duration
                    val textView = ViewLookup.findChildViewById(R.id.exe_duration, inflate) as TextView?
                    if (textView != null) {
                        i2 = R.id.exe_position
                        val textView2 = ViewLookup.findChildViewById(R.id.exe_position, inflate) as TextView?
                        if (textView2 != null) {
                            i2 = R.id.exe_progress_placeholder
                            val seekBar = ViewLookup.findChildViewById(R.id.exe_progress_placeholder, inflate) as SeekBar?
                            if (seekBar != null) {
                                i2 = R.id.ivDotsList
                                val imageView = ViewLookup.findChildViewById(R.id.ivDotsList, inflate) as ImageView?
                                if (imageView != null) {
                                    i2 = R.id.ivPlaySpeaking
                                    val imageView2 = ViewLookup.findChildViewById(R.id.ivPlaySpeaking, inflate) as ImageView?
                                    if (imageView2 != null) {
                                        i2 = R.id.ivRecList
                                        if (ViewLookup.findChildViewById(R.id.ivRecList, inflate) as ImageView? != null) {
                                            i2 = R.id.ivSelectList
                                            val imageView3 = ViewLookup.findChildViewById(R.id.ivSelectList, inflate) as ImageView?
                                            if (imageView3 != null) {
                                                // The root must itself be a ConstraintLayout;
                                                // otherwise this throws ClassCastException instead
                                                // of the missing-view message.
                                                val constraintLayout = inflate as ConstraintLayout
                                                i2 = R.id.tvDateList
                                                val textView3 = ViewLookup.findChildViewById(R.id.tvDateList, inflate) as TextView?
                                                if (textView3 != null) {
                                                    i2 = R.id.tvDurationList
                                                    val textView4 = ViewLookup.findChildViewById(R.id.tvDurationList, inflate) as TextView?
                                                    if (textView4 != null) {
                                                        i2 = R.id.tvPlayBackSpeed
                                                        val textView5 = ViewLookup.findChildViewById(R.id.tvPlayBackSpeed, inflate) as TextView?
                                                        if (textView5 != null) {
                                                            i2 = R.id.tvRecNameList
                                                            val textView6 = ViewLookup.findChildViewById(R.id.tvRecNameList, inflate) as TextView?
                                                            if (textView6 != null) {
                                                                i2 = R.id.tvSizeList
                                                                val textView7 = ViewLookup.findChildViewById(R.id.tvSizeList, inflate) as TextView?
                                                                if (textView7 != null) {
                                                                    i2 = R.id.viewLine
                                                                    if (ViewLookup.findChildViewById<View>(R.id.viewLine, inflate) != null) {
                                                                        // Arguments follow the binding's parameter order.
                                                                        // Swapping two views of the same type would still
                                                                        // compile but bind the wrong views.
                                                                        return PrivateFileHolder(this, RecordingItemBinding(constraintLayout, textView, textView2, seekBar, imageView, imageView2, imageView3, textView3, textView4, textView5, textView6, textView7))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName gives the full
                // "package:id/name" form.
                throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i2))
            }
        }
    }

    /**
     * A row's dots: the row's options sheet (AppUtils.showBottomSheet, public source); a pick goes
     * to ItemActionHandler (mode 1: the single-item options menu).
     */
    fun showRowOptions(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val item = filterAbleList[position]
            AppUtils.showBottomSheet(hostFragment, MediaUtils.PUBLIC_SOURCE, false, item, preferences, ItemActionHandler(this, item, position, 1))
        }
    }

    /** Posts the inline player's progress refresh (refreshTask) on the main thread. */
    val adapterHandler: Handler = Handler(android.os.Looper.getMainLooper())
    /** Selection mode of the list (0 = off); the private files screen clears it on leaving selection. */
    var selectionState: Int = 0

    /** Redraws every row, e.g. after the selection mode or the list changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Stops and frees the inline player when its screen is left. */
    fun release() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /** The screen the list is on ("Recordings", "Favourites"), for the player-opened events. */
    var screenName: String = ""

    /** The row whose inline player is playing, if one ever played. */
    val playingItem: RecordingItem?
        get() = if (::newMyRecordingItemModel.isInitialized) newMyRecordingItemModel else null

    /** Stops the inline player of the playing row (resetPlayback under the name the row clicks use). */
    fun resetPlayer() = resetPlayback()

    /** The private list's listener (privateListener). */
    val adapterPvtGeneralInterface: Any?
        get() = privateListener

    /** Starts the trim screen for a row's recording (the row menu's "Trim audio"). */
    var playlistLauncher: ResultLauncher? = null

    /** Asks for WRITE_EXTERNAL_STORAGE before a row is saved to the chosen folder (below Android 10). */
    var adapterStoragePermissionLauncher: ResultLauncher? = null

    /**
     * The list wiring of the screens that fill this adapter field by field (RecordingActionHandler
     * kinds 1 and 2) rather than through initAdapter: the same state under the names they use.
     */
    /** The favourites view model (itemActionListener); a view model of another kind is not kept. */
    var favouritesViewModel: Any?
        get() = itemActionListener
        set(value) {
            itemActionListener = value as? FavouritesViewModel
        }

    /** The screen's list callback (the holder of the screen and its binding). */
    var listCallback: Any? = null

    /** Every item of the list, the snapshot searches filter from (backupList). */
    var allItems: java.util.ArrayList<RecordingItem>?
        get() = backupList
        set(value) {
            backupList = value
        }

    /** The items shown (filterAbleList); a plain List is copied into an ArrayList. */
    var items: List<RecordingItem>
        get() = filterAbleList
        set(value) {
            filterAbleList = value as? java.util.ArrayList<RecordingItem> ?: java.util.ArrayList(value)
        }

    /** The 200 ms progress refresh of the inline player (refreshTask). */
    var adapterCallback: Runnable?
        get() = refreshTask
        set(value) {
            refreshTask = value
        }

    /** The private folder the rows belong to (private list only). */
    var folderName: String? = null

    /** The private screen's event callback (its EventDispatcher2). */
    var eventCallback: Any? = null

    /** The selected row (selectedPosition). */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /**
     * The paywall launcher. initAdapter's seventh argument is the favourites screen's
     * activityUpgradePremiumResultLauncher, kept in selectionListener.
     */
    val activityUpgradePremiumResultLauncher: Any?
        get() = selectionListener

    /** A row action held back until the premium check answers (CallbackDispatcher2 case 16). */
    var pendingAction: Runnable? = null

    /** Runs the held-back action once; the premium check has answered premium. */
    fun performAction() {
        val action = pendingAction
        pendingAction = null
        action?.run()
    }

    /**
     * initAdapter for a screen that hands in its activity launchers (the favourites list): the
     * row screens' launcher (itemClickListener of the other form, which "Trim Audio" launches as
     * playlistLauncher), paywall (activityUpgradePremiumResultLauncher) and settings, in that order.
     */
    fun initAdapter(searchText: String?, filterAbleList: java.util.ArrayList<RecordingItem>, itemActionListener: FavouritesViewModel, privateListener: SelectionListener?, handler: Handler?, permissionLauncher: androidx.activity.result.ActivityResultLauncher<*>, premiumLauncher: androidx.activity.result.ActivityResultLauncher<*>, settingsLauncher: androidx.activity.result.ActivityResultLauncher<*>) {
        this.itemActionListener = itemActionListener
        this.adapterMyRecordingsListsGeneralInterfaceListeners = privateListener
        this.handler = handler
        @Suppress("UNCHECKED_CAST")
        this.playlistLauncher = permissionLauncher as ResultLauncher
        this.selectionListener = premiumLauncher
        this.playbackListener = settingsLauncher
        this.backupList = java.util.ArrayList<RecordingItem>(filterAbleList)
        this.filterAbleList = filterAbleList
        this.blackColor = MediaUtils.getColorCompat(R.color.blackColor, this.hostFragment)
        this.whiteColor = ContextCompat.getColor(this.hostFragment, R.color.white)
        this.refreshTask = AdapterRunnable(this, 15)
        this.searchQuery = searchText
    }

    /**
     * A row tap: the list becomes the player's playlist and opener (the list's launcher) opens the
     * player on the row; while recording, the user gets the toast and the recording dialog instead.
     */
    fun openPlayer(opener: Function1<Any?, Any?>) {
        if (!AppState.isRecording) {
            MediaUtils.showStartingPlayer(hostFragment, filterAbleList, preferences, coroutineScope, adManager, opener)
        } else {
            ToastUtils.showToast(hostFragment, R.string.voice_is_recording, hostFragment)
            AppUtils.showVoiceRecordingDialog(hostFragment, preferences)
        }
    }

    /** Where a refreshed list scrolls to: the row that is playing, or the top. */
    fun reToSBRP(list: List<RecordingItem>): Int {
        val playing = playingItem ?: return 0
        val index = list.indexOfFirst { it.path == playing.path }
        return if (index >= 0) index else 0
    }

    /** The favourites view model under the name the rename flow reads it by (itemActionListener). */
    val mFvtViewModel: FavouritesViewModel
        get() = itemActionListener!!

    /** The bookmarks view model the rename flow moves a recording's bookmarks with. */
    val mBookmarksViewModel: BookmarksViewModel by lazy {
        val dao = (ComponentLookup.getAppComponent(hostFragment) as AppComponent).bookmarkDaoProvider.get()
        androidx.lifecycle.ViewModelProvider(hostFragment, androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(BookmarksViewModel::class) { BookmarksViewModel(dao) }
        })[BookmarksViewModel::class.java]
    }

    /** The speech-to-text view model of the screen the list is on. */
    val mSpeechToTextViewModel: SpeechToTextViewModel
        get() = androidx.lifecycle.ViewModelProvider(hostFragment)[SpeechToTextViewModel::class.java]

    /** The snapshot of the list under the name the rename flow reads it by (backupList). */
    val originalArrayList: java.util.ArrayList<RecordingItem>
        get() = backupList ?: filterAbleList

    /** The row played in place, if any (the row handlers' name for playingItem). */
    var newRecordingItem: RecordingItem?
        get() = playingItem
        set(value) {
            if (value != null) newMyRecordingItemModel = value
        }

    /** The list's listener (adapterMyRecordingsListsGeneralInterfaceListeners) under the name the row handlers read. */
    val myRecordingsListeners: SelectionListener
        get() = adapterMyRecordingsListsGeneralInterfaceListeners ?: object : SelectionListener {}

    /** The billing holder the move-to-private sheet checks premium with (the list's input controller). */
    val repository: Any?
        get() = inputController

    /**
     * The row option handlers' names (OptionActionListener): the PIN screen launcher of the
     * "Add to private folder" pick, the row an option was picked on (playingPosition), the save to
     * files (showDownloadingDialog), the move-to-private sheet, the list's scope, file dispatcher
     * and analytics (storage, handed to the pro-features dialog).
     */
    var privateFolderLauncher: ResultLauncher? = null

    var pendingPosition: Int
        get() = playingPosition
        set(value) {
            playingPosition = value
        }

    fun saveToFiles() = showDownloadingDialog()

    fun openPrivateFolder() {
        if (::newMyRecordingItemModel.isInitialized && playingPosition != -1) {
            AppUtils.showPrivateFolderDialog(hostFragment, MediaUtils.moveToPrivateType, privateListener, repository, preferences, PairDispatchFunction(this, 0))
        }
    }

    val scope: CoroutineScope
        get() = coroutineScope

    val dispatcher: AdManager
        get() = adManager

    val proFeatures: Any
        get() = storage

    /**
     * The speech-to-text view model under the name the export reads it by. The one the
     * imported screen hands in (RecordingActionHandler kind 5) is its own, the instance
     * mSpeechToTextViewModel already looks up on that screen, so nothing is kept.
     */
    var speechToTextViewModel: SpeechToTextViewModel
        get() = mSpeechToTextViewModel
        set(value) {}

    /**
     * The imported screen's list wiring (RecordingActionHandler kind 5) under its names: the screen,
     * its bookmarks view model, and its launchers: the trim screen's (audioPickerLauncher, whose
     * result reloads the list on refreshPlaylist), the PIN screen's (folderPickerLauncher) and the
     * storage permission's (documentPickerLauncher).
     */
    val hostActivity: FragmentActivity
        get() = hostFragment
    var bookmarksViewModel: Any? = null
    var permissionLauncher: ResultLauncher? = null
    var audioPickerLauncher: ResultLauncher?
        get() = playlistLauncher
        set(value) {
            playlistLauncher = value
        }
    var folderPickerLauncher: ResultLauncher?
        get() = privateFolderLauncher
        set(value) {
            privateFolderLauncher = value
        }
    var documentPickerLauncher: ResultLauncher?
        get() = adapterStoragePermissionLauncher
        set(value) {
            adapterStoragePermissionLauncher = value
        }

    /**
     * The in-place player's state under the names the row clicks read (RecordingClickListener,
     * RecordingClickListener2): the screen, the rows shown, the loaded file (currentDuration) and its
     * row (selectedPosition), the progress refresh (refreshTask), the favourite marks (the
     * selected/default icons); clearPlayingState pauses the row player.
     */
    val context: FragmentActivity
        get() = hostFragment

    val filterableList: java.util.ArrayList<RecordingItem>
        get() = filterAbleList

    var prevPlayingSource: String
        get() = currentDuration
        set(value) {
            currentDuration = value
        }

    var prevPlayingPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    val playbackRunnable: Runnable
        get() = refreshTask ?: Runnable { }

    val tickIcon: Drawable?
        get() = selectedIcon

    val uncheckIcon: Drawable?
        get() = defaultIcon

    fun clearPlayingState() = pausePlayer()

    /** How many rows are marked in selection mode (RecordingLongClickListener counts them). */
    var selectedCount: Int = 0
}
