/*
 * Builds the option rows of a recording's bottom sheet. It loads the icons, tints them grey,
 * writes the item's name, duration, size and date into the dialog header, and then adds one
 * FileItem for each action that the location and the inTrash flag allow. The order of the add
 * calls sets the order of the rows.
 */
package unnamed

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.PorterDuffColorFilter
import com.galtanex.recordaudio.R
import androidx.core.content.ContextCompat as ContextColorCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildRecordingOptions(
    activity: Activity,
    location: String,
    binding: RenameDialogBinding,
    item:  RecordingItem,
    inTrash : Boolean,
    scope: BottomSheetDialog,
    callbacks: BooleanHolder,
    listener: PreferenceStore,
    onSelected: (String, RecordingItem) -> Unit,
){
    val shareIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_share_b)
    val trashIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_delete)
    val renameIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_rename)
    val ringtoneIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_ringtone_c)
    val saveIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_download_rec)
    val recordIcon = ContextColorCompat.getDrawable(activity,R.drawable.ic_continue_recording)
    // The hide icon sits in a DataHolder because it is reassigned by location and then read back
    // as a Drawable.
    val hideIcon = DataHolder(0)
    // This default, the private-folder icon, stays for every location except private source.
    hideIcon.value = ContextColorCompat.getDrawable(activity, R.drawable.private_folder_b_day_2)
    val trimIcon = ContextColorCompat.getDrawable(activity, R.drawable.ic_trim)
    val moveToTrash = ContextColorCompat.getDrawable(activity, R.drawable.ic_move_to_trash)
    var restoreIcon = ContextColorCompat.getDrawable(activity, R.drawable.ic_restore)
    // One grey colour tints every icon through SRC_IN, which keeps each icon's shape and replaces
    // its colours.
    val colorFilter = MediaUtils.getColorCompat(R.color.grey_icons2, activity)

    when (location) {
        MediaUtils.PUBLIC_SOURCE -> {
            hideIcon.value = ContextColorCompat.getDrawable(activity, R.drawable.private_folder_b_day_2)
        }
        MediaUtils.PRIVATE_SOURCE -> {
            // In the private source the row moves the recording to public, so it shows the
            // public-folder icon.
            hideIcon.value = ContextColorCompat.getDrawable(activity, R.drawable.public_folder_24)
        }
    }


    (hideIcon.value as Drawable?)?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    // Safe calls are needed because getDrawable can return null.
    trashIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    shareIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    renameIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    ringtoneIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    saveIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    trimIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    moveToTrash?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    restoreIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    recordIcon?.colorFilter = PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)

    binding.tvName.setText(item.displayName)
    binding.tvDuration.setText(item.formattedDuration)
    binding.tvSize.setText(item.formattedFileSize)
    binding.tvDate.setText(item.formattedDate)

    // Worked cases: PUBLIC_SOURCE with inTrash false gives 9 rows (ringtone, trim, share, save,
    // continue, rename, add to private, move to trash, delete). PRIVATE_TRASH_FOLDER with inTrash
    // false gives only restore to private and delete, and with inTrash true it gives an empty
    // list.
    val baseList = mutableListOf<FileItem?>().apply {
        if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER) {
            add(
                FileItem(
                    ringtoneIcon,
                    activity.getString(R.string.set_as_ringtone),
                )
            )
        }

        // Trim is also left out for the private source, besides both trash folders.
        if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER && location != MediaUtils.PRIVATE_SOURCE) {
            add(
                FileItem(
                    trimIcon,
                    activity.getString(R.string.trim_audio),
                )
            )
        }

        if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER ) {
            add(
                FileItem(
                    shareIcon,
                    activity.getString(R.string.share),
                )
            )
        }

        if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER ) {
            add(
                FileItem(
                    saveIcon,
                    activity.getString(R.string.save_to_files),
                )
            )
        }
        // Continue recording follows the same rule as trim.
        if (location != MediaUtils.PUBLIC_TRASH_FOLDER && location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PRIVATE_SOURCE) {
            add(
                FileItem(
                    recordIcon,
                    activity.getString(R.string.continue_recording),
                )
            )
        }

        // inTrash true removes rename, hide/restore, move to trash and permanent delete, while the
        // first five rows depend only on the location.
        if (!inTrash) {
            if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER) {
                add(
                    FileItem(
                        renameIcon,
                        activity.getString(R.string.rename),
                    )
                )
            }
        }

        if (!inTrash) {
            // The voice-to-text and imported folders get no hide or restore row.
            if (location != MediaUtils.VOICE_TO_TEXT_FOLDER && location != MediaUtils.IMPORTED_AUDIOS_FOLDER) {
                // Trash folders get the restore icon, and every other location gets the hide icon
                // chosen above.
                val icon = if (location == MediaUtils.PUBLIC_TRASH_FOLDER || location == MediaUtils.PRIVATE_TRASH_FOLDER) {
                    restoreIcon
                } else {
                    hideIcon.value as Drawable?
                }

                // A location that matches none of the four cases falls back to the add-to-private
                // label.
                val text = when (location) {
                    MediaUtils.PUBLIC_SOURCE -> activity.getString(R.string.add_to_private)
                    MediaUtils.PRIVATE_SOURCE -> activity.getString(R.string.move_to_public)
                    MediaUtils.PUBLIC_TRASH_FOLDER -> activity.getString(R.string.restore_to_public)
                    MediaUtils.PRIVATE_TRASH_FOLDER -> activity.getString(R.string.restore_to_private)
                    else -> activity.getString(R.string.add_to_private)
                }
                add(FileItem(icon, text))
            }

        }

        if (!inTrash) {
            // Move to trash is offered only outside both trash folders and outside the
            // voice-to-text and imported folders.
            if (location != MediaUtils.PRIVATE_TRASH_FOLDER && location != MediaUtils.PUBLIC_TRASH_FOLDER && location != MediaUtils.VOICE_TO_TEXT_FOLDER && location != MediaUtils.IMPORTED_AUDIOS_FOLDER) {
                add(
                    FileItem(
                        moveToTrash,
                        activity.getString(R.string.move_to_trash),
                    )
                )
            }

        }
        // Permanent delete is added whenever inTrash is false, whatever the location.
        if (!inTrash) {
            add(
                FileItem(
                    trashIcon,
                    activity.getString(R.string.permanently_delete),
                )
            )
        }
    }

    // The finished list is handed to OptionsSheetTask on the main dispatcher, as it fills views.
    withContext(
        Dispatchers.Main,
        OptionsSheetTask(scope, binding, activity, callbacks, listener, baseList, onSelected, item, 0)
    )

}
