/*
 * Routes the playback screen's clicks and bookmark data through one Function1, choosing a branch
 * by caseIndex for a NewPlayingActivity. Cases 1 and 3 to 5 share the activity's lastUpdateTime as
 * a debounce stamp, so a press within 800 ms of the last accepted press on any of these buttons is
 * ignored. Cases 1 and 2 build list dialogs from DialogListBinding, one for the current playlist
 * and one for a recording's bookmarks, each closed from its back button through CloseDialogAction.
 * The other branches re-run view setup, toggle playback, step to the next or previous track, or
 * raise the volume.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.activities.NewPlayingActivity
import java.util.ArrayList
import android.app.Dialog as AppDialog
import androidx.core.content.ContextCompat as ContextColors
import kotlin.Unit

/**
 * caseIndex picks the branch; 0 to 5 are explicit and any other value raises the volume.
 */
class PlayingClickLambda(
    val activity: NewPlayingActivity,
    action: Int
) :
    Function1<Any?, Any?> {

    val caseIndex: Int = action

    /**
     * Constructor for the bookmarks branch, case 2; the binding argument is not stored.
     */
    constructor(binding: PlayingBinding, activity: NewPlayingActivity) : this(activity, 2)

    override fun invoke(o: Any?): Any? {

        val playingActivity = activity
        when (caseIndex) {
            0-> {

                val view = o as View
                playingActivity.initViews()

                return Unit
            }

            1->{

                val view = o as View
                // Debounce: with the last accepted press at 10,000 ms and now at 10,500 ms, the
                // 500 ms gap is under 800 and the click is dropped; at 10,900 it passes and
                // becomes the new stamp.
                val INITIAL_INDEX = playingActivity.lastUpdateTime
                if (SystemClock.elapsedRealtime() - INITIAL_INDEX < 800) {
                    return Unit
                } else {
                    playingActivity.lastUpdateTime = SystemClock.elapsedRealtime()
                    val ISPLAY_THEME = MediaUtils.playlistItems
                    val dialog = AppDialog(playingActivity.getActivityContext(), com.galtanex.recordaudio.R.style.Theme_NoWiredStrapInNavigationBar)
                    val dialogBinding = DialogListBinding.inflate(playingActivity.layoutInflater)
                    val playingRecycleView = dialogBinding.recyclerView as RecyclerView
                    val chatName = dialogBinding.titleText as TextView
                    dialog.setContentView(dialogBinding.root as RelativeLayout)

                    val size = dialog.window
                    if (size != null) {
                        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's
                        // own background shows.
                        size.setBackgroundDrawable(ColorDrawable(0))
                    }
                    val INITIAL_INDEX = MediaUtils.playlistItems
                    // 0 is View.VISIBLE.
                    chatName.visibility = 0
                    // The singular label is used only for exactly one item; 0 or 2 and more take
                    // the plural, e.g. 3 recordings.
                    if (1 <= INITIAL_INDEX.size && INITIAL_INDEX.size < 2) {
                        chatName.text =
                            "" + INITIAL_INDEX.size + " " + playingActivity.getString(com.galtanex.recordaudio.R.string.recording)
                    } else {
                        chatName.text =
                            ""+ INITIAL_INDEX.size + " " + playingActivity.getString(com.galtanex.recordaudio.R.string.recordings)
                    }
                    val contxt = playingActivity.getActivityContext()
                    val mPlayingRecordingsAdapter = PlayingRecordingsAdapter(contxt)

                    // Taps on playlist rows go to PlaylistClickHandler case 12, which holds both
                    // the activity and this dialog.
                    val size2 = PlaylistClickHandler(12, playingActivity, dialog)
                    val list = mPlayingRecordingsAdapter.context
                    mPlayingRecordingsAdapter.listener = size2
                    val list2 = mPlayingRecordingsAdapter.originalArrayList
                    // The adapter's old list is emptied before MediaUtils.playlistItems itself is
                    // assigned, so the adapter shows that shared list.
                    if (list2 != null && list2.isNotEmpty()) {
                        list2.clear()
                    }
                    mPlayingRecordingsAdapter.originalArrayList = ISPLAY_THEME

                    AppUtils.resolveColor(com.galtanex.recordaudio.R.color.blackColor, list)
                    ContextColors.getColor(list, com.galtanex.recordaudio.R.color.white)
                    ContextColors.getColor(
                        list,
                        com.galtanex.recordaudio.R.color.highlight_grey_shade
                    )
                    playingActivity.getActivityContext()
                    playingRecycleView.layoutManager = LinearLayoutManager(playingActivity.getActivityContext())
                    playingRecycleView.adapter = mPlayingRecordingsAdapter
                    val imgBack = dialogBinding.backButton as ImageView
                    FileUtils.setOnClickAction(imgBack, CloseDialogAction(dialog, playingActivity, 0))

                    AppUtils.showDialogSafely(playingActivity.getActivityContext(), dialog, true, true, true)
                }
                return Unit
            }

            2->{
                // A null bookmark record shows the no-bookmarks toast and ends the branch.
                val bookmarkData = (o as NewBookmarkTableModel?)?:run {


                    AppUtils.showToast(playingActivity.getActivityContext(), playingActivity.getString(com.galtanex.recordaudio.R.string.no_bookmarks_data))
                    return Unit
                }
                val bookmarkList = bookmarkData.bookmarksList as ArrayList<*>
                val dialogContext = playingActivity.getActivityContext()
                playingActivity.bookmarksDialog = AppDialog(dialogContext, com.galtanex.recordaudio.R.style.Theme_NoWiredStrapInNavigationBar)
                val dialogBinding = DialogListBinding.inflate(playingActivity.layoutInflater)
                val recyclerView = dialogBinding.recyclerView as RecyclerView
                val titleView = dialogBinding.titleText as TextView
                val dialog2 = playingActivity.bookmarksDialog

                if (dialog2 != null) {
                    dialog2.setContentView(dialogBinding.root as RelativeLayout)
                    val size2 = dialog2.window
                    size2?.setBackgroundDrawable(ColorDrawable(0))
                    titleView.visibility = 0
                    titleView.text = playingActivity.getString(com.galtanex.recordaudio.R.string.bookmarks)
                    titleView.setTextColor(playingActivity.primaryTextColor)
                    val adapterContext = playingActivity.getActivityContext()
                    val bookmarksAdapter = BookmarkAdapter(
                        adapterContext,
                        playingActivity.sharedPref
                    )

                    val list = bookmarkList

                    // Each entry is copied into a new BookmarksModel of duration and name, so the
                    // adapter gets copies while BookmarkClickHandler gets the original list; an
                    // element of any other type fails the cast.
                    val arrayList2 = ArrayList<BookmarksModel>(list.size)
                    val it = list.iterator()
                    while (it.hasNext()) {
                        val mediaFilesData = it.next() as BookmarksModel
                        arrayList2.add(BookmarksModel(
                            mediaFilesData.bookmarkDuration,
                            mediaFilesData.bookmarkName,
                        ))
                    }
                    val mediaBookmarkListener = BookmarkClickHandler(dialog2, playingActivity, bookmarkList,12)

                    bookmarksAdapter.isSelectionMode = false
                    bookmarksAdapter.listener = mediaBookmarkListener
                    bookmarksAdapter.originalArrayList = arrayList2

                    playingActivity.getActivityContext()
                    recyclerView.layoutManager = LinearLayoutManager(playingActivity.getActivityContext())
                    recyclerView.adapter = bookmarksAdapter
                    val imgBack = dialogBinding.backButton as ImageView
                    FileUtils.setOnClickAction(imgBack, CloseDialogAction(dialog2, playingActivity, 1))
                    AppUtils.showDialogSafely(playingActivity.getActivityContext(), dialog2, true, true, true)
                    return Unit
                }
                // Reached only when bookmarksDialog reads back as null after being assigned just
                // above.
                AppUtils.showToast(playingActivity.getActivityContext(), playingActivity.getString(com.galtanex.recordaudio.R.string.no_bookmarks_data))
                return Unit
            }



            3->{

                val v = o as View
                val INITIAL_INDEX = playingActivity.lastUpdateTime
                if (SystemClock.elapsedRealtime() - INITIAL_INDEX < 800) {
                    return Unit
                } else {
                    playingActivity.lastUpdateTime = SystemClock.elapsedRealtime()
                    // Toggling goes through the same 800 ms debounce as the other transport
                    // buttons.
                    playingActivity.togglePlayback()
                }
                return Unit

            }

            4->{

                val v = o as View
                val INITIAL_INDEX = playingActivity.lastUpdateTime
                if (SystemClock.elapsedRealtime() - INITIAL_INDEX < 800) {
                    return Unit
                } else {

                    playingActivity.lastUpdateTime = SystemClock.elapsedRealtime()
                    // Skipping forward goes through the same 800 ms debounce as the other
                    // transport buttons.
                    playingActivity.playNext()
                }
                return Unit
            }


            5->{
                val v = o as View
                val INITIAL_INDEX = playingActivity.lastUpdateTime
                if (SystemClock.elapsedRealtime() - INITIAL_INDEX < 800) {
                    return Unit
                } else {
                    playingActivity.lastUpdateTime = SystemClock.elapsedRealtime()
                    // Previous: from index 3 it moves to 2; from 0, or an index at or past the
                    // list size, it goes to 0; -1 leaves playback untouched.
                    playingActivity.isPlaying = false
                    if (!MediaUtils.playlistItems.isEmpty()) {
                        val i2 = playingActivity.currentTrackIndex
                        if (i2 != -1) {
                            if (i2 > 0 && i2 < MediaUtils.playlistItems.size) {
                                playingActivity.currentTrackIndex = i2 - 1
                            } else {
                                playingActivity.currentTrackIndex = 0
                            }
                            NewPlayingActivity.startPlaybackAt(playingActivity, playingActivity.currentTrackIndex)
                        }
                    }
                }
                return Unit
            }

            else->{
                val v = o as View
                val audioManager = playingActivity.getSystemService("audio") as AudioManager
                // adjustVolume(1, 1) is ADJUST_RAISE with FLAG_SHOW_UI, so each press raises the
                // most relevant stream one step and shows the volume panel.
                audioManager.adjustVolume(1, 1)
                return Unit
            }
        }
    }
}
