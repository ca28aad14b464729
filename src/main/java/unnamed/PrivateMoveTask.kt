/*
 * A Runnable carries out one of two steps of moving a recording to private storage, and action
 * chooses which. Action 0 removes the moved item from both adapter lists, shows a toast and sets
 * the private refresh flag. It then calls removeItem with a TrashRemoveAction of action 1. Any
 * other action starts a permission-checked move of the recording's file, which continues in a
 * TrashRemoveAction of action 2. callback is an android.app.Dialog under the RefreshCallback
 * alias, and it is passed along unchanged.
 */
package unnamed

import com.galtanex.recordaudio.R

import java.io.File
import android.app.Dialog as RefreshCallback

class PrivateMoveTask(
    val fragment: RecordingsAdapter2,
    val callback: RefreshCallback?,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Drop the moved item from the full list and from the shown list.
                var removeableIndex = -1
                // The item is matched by path and only the first match is removed. If no path
                // matches, originalArrayList is left as it is.
                for (mainIndex in fragment.originalArrayList.indices) {
                    val path = (fragment.originalArrayList[mainIndex] as RecordingItem).path
                    if (path == fragment.newMyRecordingItemModel.path) {
                        removeableIndex = mainIndex
                        break
                    }
                }
                if (removeableIndex != -1) {
                    fragment.originalArrayList.removeAt(removeableIndex)
                }
                // The shown list is trimmed by selectedPosition, not by the path search, so
                // selectedPosition must still point at the moved row.
                fragment.filterAbleList.removeAt(fragment.selectedPosition)
                fragment.notifyItemRemoved(fragment.selectedPosition)
                ToastUtils.show(fragment.hostFragment, R.string.saved_to_private, fragment.hostFragment)
                MediaUtils.shouldRefreshPrivate = true
                fragment.adapterMyRecordingsListsGeneralInterfaceListeners?.removeItem(
                    fragment.newMyRecordingItemModel,
                    TrashRemoveAction(fragment, callback, 1),
                )
            }

            else -> {
                // The first argument is false, the progress text is the moving-to-private string,
                // and the target is the file at the item's path.
                RecorderUtils.runAfterPermissionCheck(
                    false,
                    fragment.hostFragment,
                    fragment.hostFragment.getString(R.string.moving_files_to_private_folder),
                    fragment.preferences,
                    File(fragment.newMyRecordingItemModel.path),
                    fragment.coroutineScope,
                    fragment.adManager,
                    TrashRemoveAction(fragment, callback, 2),
                )
            }
        }
    }
}
