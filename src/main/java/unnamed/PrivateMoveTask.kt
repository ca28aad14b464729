package unnamed

import com.galtanex.recordaudio.R

import java.io.File

/**
 * Action 0 updates the lists after a move to private storage. Any other value starts the
 * permission-checked move of the selected recording's file.
 */
class PrivateMoveTask(
    val fragment: RecordingListFragment,
    val callback: RefreshCallback,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Drop the moved item from the full list and from the shown list.
                var removeableIndex = -1
                // The match is made by path, because filterAbleList may be filtered and its
                // positions need not line up with originalArrayList.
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
                // selectedPosition indexes filterAbleList. Removal and notification must use that
                // same position.
                fragment.filterAbleList.removeAt(fragment.selectedPosition)
                fragment.notifyItemRemoved(fragment.selectedPosition)
                ToastUtils.showToast(fragment.activity, R.string.saved_to_private, fragment.activity)
                MediaUtils.items = true
                fragment.adapterMyRecordingsListsGeneralInterfaceListeners.removeItem(
                    fragment.newMyRecordingItemModel,
                    TrashRemoveAction(fragment, callback, 1),
                )
            }

            else -> {
                FileUtils.runAfterPermissionCheck(
                    false,
                    fragment.activity,
                    fragment.activity.getString(R.string.moving_files_to_private_folder),
                    fragment.preferenceStore,
                    File(fragment.newMyRecordingItemModel.path),
                    fragment.scope,
                    fragment.dispatcher,
                    TrashRemoveAction(fragment, callback, 2),
                )
            }
        }
    }
}
