/*
 * Handles callbacks from recording list rows, and kind picks the action. Kinds 0, 2 and any other
 * value delete a RecordingItem, while kind 1 opens a playback screen for the row. Each delete path
 * finds the row id by path through rowId and clears favorite, speech-to-text and bookmark data for
 * it. It then removes the item from originalArrayList by path and from filterAbleList by position,
 * notifies the adapter and passes the item to a listener along with a further callback. The owner
 * adapter, item and position are captured at construction and read when invoke runs.
 */
package unnamed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.VTTPlayingActivity
import unnamed.RecordingsAdapter2 as RecordingListFragment
import unnamed.RecordingsAdapter2 as RecordingsAdapter
import unnamed.PlayableItemHolder as RecordingViewHolder
import unnamed.RecordingsAdapterCallback
import unnamed.RecordingsAdapterCallback as RecordingListCallback
import unnamed.RecordingsAdapterCallback as PrivateRecordingCallback
import unnamed.SelectionListener
import unnamed.SelectionListener as RecordingsGeneralListener
import unnamed.SelectionListener as PrivateGeneralInterface

/**
 * owner and item are cast to different types depending on kind, so a kind that does not match the
 * actual objects makes invoke throw ClassCastException.
 */
class RecordingActionListener(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val item: Any?,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Takes the item before the position and only reorders the arguments into the primary
     * constructor.
     */
    constructor(owner: RecyclerView.Adapter<*>, item: RecordingItem, position: Int, kind: Int) :
        this(owner, position, item, kind)

    /**
     * p1 is the callback's result. It is a Boolean for the delete kinds, where it is only cast,
     * and a list of selected files for kind 1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val instance = owner as RecordingListFragment
                val item = item as RecordingItem
                // Uses the id of the table row found by path, falling back to item.id when no row
                // has that path.
                val id = rowId(item)
                p1 as Boolean
                // Runs before the bounds check below, so this record is deleted even when position
                // is out of range for the lists.
                instance.mFvtViewModel.deleteRecord(id)
                // Guards both removeAt calls by requiring position to be valid in both lists; with
                // 5 items in originalArrayList and 3 in filterAbleList, position 3 skips the whole
                // removal.
                if (instance.originalArrayList.size > 0 && instance.filterAbleList.size > 0 && position < instance.originalArrayList.size && position < instance.filterAbleList.size) {
                    val isFavoriteItem = instance.mFvtViewModel.isFavorite(id)
                    if (isFavoriteItem) {
                        instance.mFvtViewModel.removeFavorite(id)
                    }
                    // The trailing codes, 1 for speech-to-text and 2 for bookmarks, let one
                    // callback class tell the two completions apart.
                    instance.mSpeechToTextViewModel.deleteForFile(id, RecordingListCallback(instance, item, 1))
                    instance.mBookmarksViewModel.deleteForFile(id, RecordingListCallback(instance, item, 2))
                    // position indexes only filterAbleList. The master list is searched by path, so
                    // the two lists need not share indices.
                    val index: Int =
                        instance.originalArrayList.indexOfFirst { (it as RecordingItem).path == item.path }

                    // indexOfFirst gives -1 when no item has this path, and then only the filtered
                    // list loses the item.
                    if (index != -1) {
                        instance.originalArrayList.removeAt(index)
                    }
                    instance.filterAbleList.removeAt(position)
                    // Notifies only after filterAbleList has shrunk, so the adapter's count
                    // matches the removed position.
                    instance.notifyItemRemoved(position)
                    // Sets the shared MediaUtils flag before the listener hears of the removal.
                    MediaUtils.isDeleting = true
                    // Code 10 tells the dispatcher which action to run when the listener
                    // completes.
                    instance.adapterMyRecordingsListsGeneralInterfaceListeners.removeItem(item, CallbackDispatcher2(instance, 10))
                }
            }

            1 -> {
                val instance = owner as RecordingsAdapter
                val viewHolder = item as RecordingViewHolder
                val selectedFiles = p1 as ArrayList<*>
                // Nothing happens when the selection list is empty.
                if (selectedFiles.isEmpty().not()) {
                    // A row selected for inline playback is first deselected, redrawn at
                    // selectedPosition and has its player paused before the new screen opens.
                    if (instance.newRecordingItem != null) {
                        instance.newRecordingItem!!.isSelected = false
                        instance.notifyItemChanged(instance.selectedPosition)
                        instance.pausePlayer()
                    }
                    (instance.myRecordingsListeners as SelectionListener).onSelectionCleared()
                    // When the search query equals the voice-to-text label, VTTPlayingActivity
                    // gets the captured position. Otherwise NewPlayingActivity gets the holder's
                    // current adapterPosition.
                    if (instance.searchQuery == instance.hostFragment.getString(R.string.Voice_To_Text_Files)) {
                        instance.hostFragment.startActivity(
                            Intent(
                                instance.hostFragment,
                                VTTPlayingActivity::class.java
                            ).putExtra(
                                "fromScreen",
                                "F"
                            ).putExtra("filePosition", position)
                        )
                    } else {
                        instance.hostFragment.startActivity(
                            Intent(
                                instance.hostFragment,
                                NewPlayingActivity::class.java
                            ).putExtra(
                                "fromScreen",
                                "F"
                            ).putExtra("filePosition", viewHolder.adapterPosition)
                        )
                    }
                }
            }

            // Same deletion as kind 0, but it does not set MediaUtils.isDeleting and passes code
            // 17 to the dispatcher.
            2 -> {
                val instance = owner as RecordingsAdapter
                val item = item as RecordingItem
                val id = rowId(item)
                p1 as Boolean
                instance.mFvtViewModel.deleteRecord(id)
                if (instance.originalArrayList.size > 0 && instance.filterAbleList.size > 0 && position < instance.originalArrayList.size && position < instance.filterAbleList.size) {
                    val isFavoriteItem = instance.mFvtViewModel.isFavorite(id)
                    if (isFavoriteItem) {
                        instance.mFvtViewModel.removeFavorite(id)
                    }
                    (instance.mSpeechToTextViewModel as SpeechToTextViewModel).deleteForFile(id, RecordingsAdapterCallback(instance, item, 1))
                    (instance.mBookmarksViewModel as BookmarksViewModel).deleteForFile(id, RecordingsAdapterCallback(instance, item, 2))
                    val index: Int =
                        instance.originalArrayList.indexOfFirst { (it as RecordingItem).path == item.path }

                    if (index != -1) {
                        instance.originalArrayList.removeAt(index)
                    }
                    instance.filterAbleList.removeAt(position)
                    instance.notifyItemRemoved(position)
                    (instance.adapterMyRecordingsListsGeneralInterfaceListeners as RecordingsGeneralListener).removeItem(item, CallbackDispatcher2(instance, 17))
                }
            }

            else -> {
                // Here the lists are changed and the adapter notified before the favorite,
                // speech-to-text and bookmark cleanup. deleteRecord is not called in this branch,
                // and the callbacks use codes 0 and 1.
                val myRecordingsAdapter = owner as RecordingsAdapter
                val item = item as RecordingItem
                val id = rowId(item)
                p1 as Boolean
                if (myRecordingsAdapter.originalArrayList.size > 0 && myRecordingsAdapter.filterAbleList.size > 0 && position < myRecordingsAdapter.originalArrayList.size && position < myRecordingsAdapter.filterAbleList.size) {
                    val index: Int =
                        myRecordingsAdapter.originalArrayList.indexOfFirst { (it as RecordingItem).path == item.path }

                    if (index != -1) {
                        myRecordingsAdapter.originalArrayList.removeAt(index)
                    }
                    myRecordingsAdapter.filterAbleList.removeAt(position)
                    myRecordingsAdapter.notifyItemRemoved(position)
                    val isFavoriteItem = myRecordingsAdapter.mFvtViewModel.isFavorite(id)
                    if (isFavoriteItem) {
                        myRecordingsAdapter.mFvtViewModel.removeFavorite(id)
                    }
                    (myRecordingsAdapter.mSpeechToTextViewModel as SpeechToTextViewModel).deleteForFile(id, PrivateRecordingCallback(myRecordingsAdapter, item, 0))
                    (myRecordingsAdapter.mBookmarksViewModel as BookmarksViewModel).deleteForFile(id, PrivateRecordingCallback(myRecordingsAdapter, item, 1))
                    // Sets isExporting rather than isDeleting, then reports the removal through
                    // onItemRemoved with a PermissionResultHandler carrying code 1.
                    MediaUtils.isExporting = true
                    (myRecordingsAdapter.adapterPvtGeneralInterface as PrivateGeneralInterface).onItemRemoved(item, PermissionResultHandler(myRecordingsAdapter, 1))
                }
            }
        }
    }

    /**
     * The recording's table row id, looked up by path as rename and trash do: a row listed before
     * its recording had a table row (a star adds one) carries id 0.
     */
    private fun rowId(item: RecordingItem) =
        (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent).recordingDaoProvider.get().findByPath(item.path)?.id ?: item.id
}
