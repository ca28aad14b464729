/*
 * Handles a bookmark row's menu actions and the follow-up delete confirmation with one callback
 * type, and actionKind picks the role. With kind 0 the argument is a menu item id. Rename opens a
 * bottom-sheet dialog prefilled with the bookmark's name. Delete opens a confirmation whose
 * positive click is a new instance of this class with kind 1. With any other kind the argument is
 * a dialog button id, and only the yes button removes the bookmark from the adapter's list, the
 * list view and the listener.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.galtanex.recordaudio.R

class BookmarkMenuAction(
    val adapter: BookmarkAdapter,
    val bookmark: BookmarksModel,
    val position: Int,
    val actionKind: Int
) : Function1<Int, Unit> {
    /**
     * p1 is a menu item id when actionKind is 0 and a dialog button id for any other kind.
     */
    override fun invoke(p1: Int) {
        when (actionKind) {
            0 -> {
                val activity = adapter.activity
                when(p1) {
                    R.id.tvRename -> {
                        val preferences = adapter.clickListener
                        val renameCallback = RenameCallback(bookmark, adapter, position)
                        val textColor = ContextCompat.getColor(activity, R.color.blackColor)
                        val containerColor = ContextCompat.getColor(activity, R.color.white)
                        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
                        dialog.behavior.state = 3
                        val binding = RenameDialogBinding.inflateBookmarkRename(activity.layoutInflater)
                        val inputField = binding.inputField
                        val dialogContainer = binding.dialogContainer
                        dialog.setContentView(binding.root)
                        AppUtils.showDialogSafely(activity, dialog, true, true, true)
                        val titleText = binding.titleText
                        titleText.text = activity.getString(R.string.rename_bookmark)
                        // The saved "Colors" index selects the positive button's tint through
                        // FileUtils.getColorSchemeResId, and it falls back to 0 when it was never
                        // stored.
                        val colorIndex = preferences.sharedPreferences.getInt("Colors", 0)
                        val positiveButton = binding.positiveButton
                        positiveButton.backgroundTintList =
                            ContextCompat.getColorStateList(activity, FileUtils.getColorSchemeResId(colorIndex))
                        val negativeButton = binding.negativeButton
                        negativeButton.background.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(activity, R.color.color_grey_negative),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        titleText.setTextColor(textColor)
                        // SRC_IN keeps the container background's shape and alpha but fills it
                        // with the container color, while the negative button above uses SRC_ATOP
                        // to lay grey over its background.
                        dialogContainer.background.setColorFilter(PorterDuffColorFilter(containerColor, PorterDuff.Mode.SRC_IN))
                        // Starting from the current name lets the user edit it rather than retype
                        // it, and the focus lets typing begin at once.
                        inputField.setText(bookmark.bookmarkName)
                        inputField.requestFocus()
                        negativeButton.setOnClickListener(DialogCancelListener(activity, dialog))
                        positiveButton.setOnClickListener(
                            DialogActionListener(binding, activity, renameCallback, bookmark, dialog, 6)
                        )
                    }
                    R.id.tvDelete -> AppUtils.showInfoDialog(
                        activity = activity,
                        title = activity.getString(R.string.ask_delete),
                        message = activity.getString(R.string.are_you_sure_you_want_to_delete_bookmark),
                        positiveBtnText = activity.getString(R.string.done),
                        preferences = adapter.clickListener,
                        onPositiveClick = BookmarkMenuAction(adapter, bookmark, position, 1)
                    )
                }
            }
            else -> if (p1 == R.id.btnYes) {
                // The item leaves the backing list before notifyItemRemoved, so the adapter's
                // count already matches the removal it reports. Any button other than btnYes
                // changes nothing.
                adapter.originalArrayList.remove(bookmark)
                adapter.notifyItemRemoved(position)
                adapter.listener?.removeSample(bookmark)
            }
        }
    }
}
