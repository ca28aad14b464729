/*
 * Confirms a rename chosen in a bottom-sheet dialog by renaming a recording's file on disk, then
 * updating every in-memory copy of its name and path. The click reads the trimmed text from the
 * dialog's edit field, refuses an empty name or a target that already exists, and calls
 * File.renameTo with the extension appended. Only after the rename succeeds does it issue
 * favourite, bookmark and related view-model calls keyed by the old path. It then rewrites the
 * item's own name and path, patches the adapter's filtered and original lists, refreshes one row
 * and dismisses the dialog. A failed rename changes nothing and leaves the dialog open.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import java.io.Serializable
import com.google.android.material.bottomsheet.BottomSheetDialog as RenameSheetDialog

/**
 * mode decides how adapter and extra are cast: 0 expects ItemDownloadTask and a DataHolder, 1
 * expects RecordingsAdapter2 and a DataHolder, and any other value expects RecordingsAdapter2 and
 * a String that is itself the extension. A mismatched pairing throws ClassCastException on click.
 * position is the adapter row refreshed after a successful rename.
 */
class RenameClickListener(
    val binding: RenameDialogBinding,
    val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    val item: RecordingItem,
    val extra: Serializable,
    val position: Int,
    val dialog: RenameSheetDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // The three branches run the same sequence of validate, rename and update. They differ
            // in adapter type, the integer passed to CallbackDispatcher, and the observer classes
            // handed to the view models.
            0 -> {
                val a = adapter as ItemDownloadTask
                val c = a.hostFragment
                val extraData = extra as DataHolder

                MediaUtils.logToFile("rename_yes_clk")
                val text = (binding.nameEditText as EditText).text.toString().trim()

                // Because the text is trimmed first, a name made only of spaces counts as empty
                // and is refused with a toast.
                if (TextUtils.isEmpty(text)) {
                    MediaUtils.showToastOnMain(c, "Enter file name.")
                    return
                }

                val newName = (binding.nameEditText as EditText).text.toString().trim()
                val dir = item.parentPath
                // This is the same path as renamedFile below, built by string concatenation. For
                // example, parentPath "/rec", name "talk" and extension ".mp3" give
                // "/rec/talk.mp3". Checking it first stops the rename from landing on an existing
                // file.
                val newFile = File("$dir/$newName${extraData.extension}")

                if (newFile.exists()) {
                    ToastUtils.show(c, R.string.file_exists, c)
                    return
                }

                val oldFile = File(dir, item.name)
                val renamedFile = File(dir, newName + extraData.extension)
                // renameTo returns false rather than throwing when it fails. In that case nothing
                // below runs and the sheet stays visible without a message.
                if (oldFile.renameTo(renamedFile)) {
                    // These view-model calls and the listener update all read item.path and
                    // item.name while they still hold the old values, so they must stay ahead of
                    // the reassignment below.
                    a.mFvtViewModel.observe(
                        item.path, CallbackDispatcher(
                            8,
                            renamedFile, a
                        )
                    )

                    val listener = a.adapterMyRecordingsListsGeneralInterfaceListeners

                    listener.updateItemPaths(item.name, item.path, newName + extraData.extension, renamedFile.path)

                    a.mFvtViewModel.findByPath(
                        item.path, FileActionCallback(
                            a, renamedFile, item
                        )
                    )

                    // removeBookmarks is called twice for the same old path, once with a
                    // FileActionCallback tagged 1 and once with one tagged 2.
                    a.mBookmarksViewModel.removeBookmarks(
                        item.path,
                        FileActionCallback(a, item, renamedFile, 1)
                    )
                    a.mBookmarksViewModel.removeBookmarks(
                        item.path,
                        FileActionCallback(a, item, renamedFile, 2)
                    )
                    // Every occurrence of the old name in the path is replaced with the new file
                    // name. For "/rec/old.mp3" with name "old.mp3" and new name "talk.mp3", the
                    // path becomes "/rec/talk.mp3".
                    item.path = item.path.replace(item.name, newName + extraData.extension)
                    item.name = newName + extraData.extension

                    // The search runs after item.name has been reassigned, so it matches entries
                    // that already carry the new name. If no entry matches, the list is left
                    // untouched.
                    val filterableIndex = a.filterAbleList.indexOfFirst { it.name == item.name }
                    if (filterableIndex != -1) {
                        a.filterAbleList[filterableIndex].updateName(item.name)
                        a.filterAbleList[filterableIndex].updatePath(item.path)
                    }

                    val originalIndex = a.originalArrayList.indexOfFirst { it.name == item.name }
                    if (originalIndex != -1) {
                        a.originalArrayList[originalIndex].updateName(item.name)
                        a.originalArrayList[originalIndex].updatePath(item.path)
                    }

                    // Only the row at position is redrawn, so position must still point at this
                    // item in the adapter.
                    a.notifyItemChanged(position)
                    dialog.dismiss()
                }
            }
            1 -> {
                val a = adapter as RecordingsAdapter2
                val c = a.hostFragment
                val extraData = extra as DataHolder

                MediaUtils.logToFile("rename_yes_clk")
                val text = (binding.nameEditText as EditText).text.toString().trim()

                if (TextUtils.isEmpty(text)) {
                    MediaUtils.showToastOnMain(c, "Enter file name.")
                    return
                }

                val newName = (binding.nameEditText as EditText).text.toString().trim()
                val dir = item.parentPath
                val newFile = File("$dir/$newName${extraData.extension}")

                if (newFile.exists()) {
                    ToastUtils.show(c, R.string.file_exists, c)
                    return
                }

                val oldFile = File(dir, item.name)
                val renamedFile = File(dir, newName + extraData.extension)
                // The order matches mode 0: every call keyed by the old path is issued before
                // item.path changes.
                if (oldFile.renameTo(renamedFile)) {
                    a.mFvtViewModel.observe(
                        item.path, CallbackDispatcher(
                            14,
                            renamedFile, a
                        )
                    )

                    val listener = a.adapterMyRecordingsListsGeneralInterfaceListeners

                    listener.updateItemPaths(item.name, item.path, newName + extraData.extension, renamedFile.path)

                    a.mFvtViewModel.findByPath(
                        item.path, PrivateBookmarksObserver(a, renamedFile, item)
                    )

                    (a.mBookmarksViewModel as BookmarksViewModel).removeBookmarks(
                        item.path,
                        PrivateBookmarksObserver(a, item, renamedFile, 1)
                    )
                    (a.mBookmarksViewModel as BookmarksViewModel).removeBookmarks(
                        item.path,
                        PrivateBookmarksObserver(a, item, renamedFile, 2)
                    )
                    item.path = item.path.replace(item.name, newName + extraData.extension)
                    item.name = newName + extraData.extension

                    val filterableIndex = a.filterAbleList.indexOfFirst { it.name == item.name }
                    if (filterableIndex != -1) {
                        a.filterAbleList[filterableIndex].updateName(item.name)
                        a.filterAbleList[filterableIndex].updatePath(item.path)
                    }

                    val backupIndex = a.originalArrayList.indexOfFirst { it.name == item.name }
                    if (backupIndex != -1) {
                        a.originalArrayList[backupIndex].updateName(item.name)
                        a.originalArrayList[backupIndex].updatePath(item.path)
                    }

                    a.notifyItemChanged(position)
                    dialog.dismiss()
                }
            }
            else -> {
                val a = adapter as RecordingsAdapter2
                val c = a.hostFragment
                // Here extra is the extension string itself rather than a DataHolder, so it is
                // appended directly to the new name.
                val extraData = extra as String

                val text = (binding.nameEditText as EditText).text.toString().trim()

                if (TextUtils.isEmpty(text)) {
                    MediaUtils.showToastOnMain(c, "Enter file name.")
                    return
                }

                val newName = (binding.nameEditText as EditText).text.toString().trim()
                val dir = item.parentPath
                val newFile = File("$dir/$newName${extraData}")

                if (newFile.exists()) {
                    ToastUtils.show(c, R.string.file_exists, c)
                    return
                }

                val oldFile = File(dir, item.name)
                val renamedFile = File(dir, newName + extraData)
                // This branch skips the log call and the updateItemPaths listener. Instead, it
                // patches the owning activity's file list.
                if (oldFile.renameTo(renamedFile)) {
                    val multiSelectItem = a.adapterPvtGeneralInterface as EventDispatcher2
                    val oldName = item.name
                    val oldPath = item.path
                    val newFileName = renamedFile.name
                    val newFilePath = renamedFile.path
                    // Keep the private folder activity's own file list in sync with the rename
                    val files = (multiSelectItem.owner as NewPrivateFolderFilesActivity).filesList
                    // The match uses both the old name and the old path, which were copied above
                    // before item is changed.
                    val fileIndex = files.indexOfFirst { it.name == oldName && it.path == oldPath }
                    if (fileIndex != -1) {
                        val entry = files[fileIndex]
                        entry.path = newFilePath
                        entry.name = newFileName
                    }

                    // Favourite and speech-to-text lookups use the still-unchanged old path.
                    // Bookmark removal uses the same path with tag 2.
                    a.mFvtViewModel.findByPath(
                        item.path, PrivateFavoriteObserver(
                            a, renamedFile, item
                        )
                    )

                    (a.mSpeechToTextViewModel as SpeechToTextViewModel).findByPath(
                        item.path, PrivateFavoriteObserver(
                            a, item, renamedFile, 1
                        )
                    )

                    (a.mBookmarksViewModel as BookmarksViewModel).removeBookmarks(
                        item.path,
                        PrivateFavoriteObserver(a, item, renamedFile, 2)
                    )
                    item.path = item.path.replace(item.name, newName + extraData)
                    item.name = newName + extraData

                    val filterableIndex = a.filterAbleList.indexOfFirst { it.name == item.name }
                    if (filterableIndex != -1) {
                        a.filterAbleList[filterableIndex].updateName(item.name)
                        a.filterAbleList[filterableIndex].updatePath(item.path)
                    }

                    // As in the other branches, both lists are searched by the new name, and then
                    // the row is refreshed and the sheet is closed.
                    val backupIndex = a.originalArrayList.indexOfFirst { it.name == item.name }
                    if (backupIndex != -1) {
                        a.originalArrayList[backupIndex].updateName(item.name)
                        a.originalArrayList[backupIndex].updatePath(item.path)
                    }

                    a.notifyItemChanged(position)
                    dialog.dismiss()
                }
            }
        }
    }
}
