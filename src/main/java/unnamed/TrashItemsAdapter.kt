/*
 * Shows trashed files for the trash screen. Each entry may be a File, a RecordingItem or a path
 * string, and each becomes a File with a fresh RecordingItem built on every bind. Row taps go to
 * ClickDispatcher2. The dots open the options sheet, whose picked label reaches onOption. onOption
 * restores or deletes the file and updates its database rows on the IO dispatcher, then removes
 * the row and calls selectionCallback on the main thread. deleteRecordingRows clears one path from
 * three tables.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The trash list TrashActivity shows: one row per trashed file (list_item_private_files: name,
 * date, size); a tap on a row plays it. A row's dots open the recording options sheet for the
 * trash folder the screen lists (buildRecordingOptions: restore to public or private, permanently
 * delete).
 */
class TrashItemsAdapter(activity: Activity) : TrashListAdapter(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = RecordingsViewHolder(RecordingItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        // A tap on the row opens the player on it (ClickDispatcher2 case 12).
        holder.itemView.setOnClickListener(ClickDispatcher2(12, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // All three entry shapes map to one File; anything else is read as a path through
        // toString.
        val file = if (item is File) item else if (item is RecordingItem) File(item.path) else File(item.toString())
        val binding = (holder as RecordingsViewHolder).binding
        // Built fresh on each bind, so duration, size and dates follow the file's current state
        // and the file is read again every time a row is bound.
        val recording = recordingOf(file)
        binding.tvRecNameList.text = file.name
        binding.tvDateList.text = recording.formattedDate
        binding.tvSizeList.text = recording.formattedFileSize
        binding.tvDurationList.text = recording.formattedDuration
        // Trash rows have no selection mode, so the select icon stays hidden.
        binding.ivSelectList.visibility = View.GONE
        binding.ivDotsList.setOnClickListener {
            // Falls back to the public trash folder when the host is not TrashActivity.
            val from = (hostFragment as? com.galtanex.recordaudio.activities.TrashActivity)?.trashSource ?: MediaUtils.PUBLIC_TRASH_FOLDER
            // Only a confirmed pick (true) reaches onOption, and its label must be a String for
            // the cast to hold.
            AppUtils.showBottomSheet(hostFragment, from, false, recording, source) { picked, label ->
                if (picked == true) onOption(label as String, file)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A picked option: restore to public puts the file into the recordings folder (Default), restore
     * to private into the private folder's Default folder, each with its rows following; permanently
     * delete removes the file and its rows. The row then leaves the list.
     */
    fun onOption(label: String, file: File) {
        // With no external files directory the pick is dropped without any change.
        val root = hostFragment.getExternalFilesDir(null) ?: return
        val default = hostFragment.getString(R.string.default_folder)
        // Labels are matched against the localized strings, so the sheet must use the same
        // resources; an unknown label returns with nothing changed.
        val target = when (label) {
            hostFragment.getString(R.string.restore_to_public) -> File(root, default)
            hostFragment.getString(R.string.restore_to_private) -> File(root, MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/" + default)
            hostFragment.getString(R.string.permanently_delete) -> null
            else -> return
        }
        // File moves and database writes run on IO, and the list is only touched after switching
        // back to Main, where RecyclerView must be changed.
        options.launch(Dispatchers.IO) {
            if (target == null) {
                fileDeleteCoroutine(2, file.path)
                // Rows are matched by the file's absolute path.
                deleteRecordingRows(file.absolutePath)
            } else {
                // Creates the target and any missing parents; an existing folder is left as it is.
                target.mkdirs()
                val restored = File(target, file.name)
                // When renameTo fails, for example across mount points, the file is copied over
                // any same-named file and the source is deleted.
                if (!file.renameTo(restored)) {
                    file.copyTo(restored, overwrite = true)
                    file.delete()
                }
                // The database rows follow the file to its new name and path.
                moveRecordingRows(file.absolutePath, restored.name, restored.absolutePath)
            }
            withContext(Dispatchers.Main) {
                // Matches the entry in whichever of its three shapes it was stored, so File,
                // path-string and RecordingItem rows are all found.
                val index = items.indexOfFirst { it == file || it.toString() == file.path || (it as? RecordingItem)?.path == file.path }
                if (index >= 0) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
                selectionCallback?.invoke()
            }
        }
    }

    private fun recordingOf(file: File): RecordingItem {
        // Duration is read from the file itself; the folder count stays 0 and the favorite flag
        // stays false.
        val duration = FileUtils.getAudioDurationMs(file)
        return RecordingItem(
            0, file.parentFile?.name ?: "", file.parent ?: "", 0, file.name, file.absolutePath, file.length(),
            android.text.format.Formatter.formatFileSize(hostFragment, file.length()), file.lastModified(),
            android.text.format.DateFormat.format("dd/MM/yyyy", java.util.Date(file.lastModified())).toString(),
            android.text.format.DateFormat.format("hh:mm a", java.util.Date(file.lastModified())).toString(),
            duration, FileUtils.formatDurationEnglish(duration), false, "0"
        )
    }
}

/**
 * A recording deleted for good: its rows in tbl_recording_model_new, tbl_speech_to_text_new and
 * tbl_recording_bookmarks_table_new go too (values bound).
 */
fun deleteRecordingRows(path: String) {
    // Reaches the database through the app component, so it needs no adapter or activity.
    val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
    val db = component.databaseProvider.get().openHelper.writableDatabase
    // Each statement commits on its own rather than in one transaction, so a failure partway
    // leaves the earlier deletes in place.
    db.execSQL("DELETE FROM tbl_recording_model_new WHERE _mPath = ?", arrayOf<Any?>(path))
    db.execSQL("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath = ?", arrayOf<Any?>(path))
    db.execSQL("DELETE FROM tbl_recording_bookmarks_table_new WHERE _mRecordingPath = ?", arrayOf<Any?>(path))
}
