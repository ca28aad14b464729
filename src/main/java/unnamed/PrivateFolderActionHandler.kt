/*
 * Acts as a one-argument callback whose behaviour is chosen by kind, and the kinds hand work on to
 * one another. Kind 0 asks the internal-storage paths provider to resolve a fixed folder path and
 * passes the result to a kind-3 handler. That handler builds a bottom sheet for naming a new
 * folder and gives its confirm listener a kind-4 handler, which launches a load coroutine in the
 * playlist provider's scope. Kind 2, which the secondary constructor also creates, fills the
 * folder list from a list of files. Kind 1 calls showAd and rebinds the add-files button. Each
 * branch casts the argument to the type it expects, so a wrong argument throws ClassCastException.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity
import java.io.File
import kotlinx.coroutines.launch
import unnamed.AdsLoader as RewardedAdHelper
import androidx.core.content.ContextCompat as ContextColorCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ViewFinder as ViewBindingUtils

class PrivateFolderActionHandler(
    val activity: PrivateFolderMainActivity,
    val viewBinding: ActivityViewBinding,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Creates the same handler with kind fixed at 2; the parameter order is swapped compared with
     * the primary constructor.
     */
    constructor(
        viewBinding: ActivityViewBinding,
        activity: PrivateFolderMainActivity,
    ) : this(activity, viewBinding, 2)

    /**
     * Returns Unit on every path except a kind-3 sheet whose layout lacks a required view, which
     * returns null after reporting the missing id.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val view = o as View
                val provider = activity.internalStoragePathsProvider
                // The resolved path is delivered as a String to a new kind-3 handler, which opens
                // the create-folder sheet.
                provider.resolvePath("/Playlist Private Folder", PrivateFolderActionHandler(activity, viewBinding, 3))
            }
            1 -> {
                val view = o as View
                RewardedAdHelper.showAd(activity.getViewModelFactory(),
                    "Private_Folder_Main_Add_File_Done",
                    null, null,
                    PrivateFolderCallback(activity, 1), 14)
                // The click action is attached again on every kind-1 call. The callback is also a
                // () -> Unit, so its one-argument invoke is handed on (ClickDispatcher2 1 casts to it).
                FileUtils.setOnClickAction(viewBinding.addFilesButton as Button, PrivateFolderCallback(activity, 2)::invoke)
            }
            2 -> {
                val arrayList = o as ArrayList<File>
                val progressBar = viewBinding.progressBar as ProgressBar
                val linearLayout = viewBinding.noFoundLayout as LinearLayout
                // 8 is View.GONE, so the progress bar is hidden whether or not any folders were
                // found.
                progressBar.setVisibility(8)
                if (arrayList.isNotEmpty()) {
                    val adapter = activity.pvtFoldersAdapter
                    adapter.context = activity.getActivityContext()
                    // A fresh list replaces the adapter's old one, so repeated calls show only the
                    // latest results instead of adding to them.
                    adapter.folderList = ArrayList()
                    adapter.folderList.addAll(arrayList)
                    adapter.notifyDataSetChanged()
                    linearLayout.setVisibility(8)
                } else {
                    // 0 is View.VISIBLE, so an empty result shows the not-found layout.
                    linearLayout.setVisibility(0)
                }
            }
            3 -> {
                val str = o as String
                val context = activity.getActivityContext()
                val string = activity.getString(R.string.str_new_folder)
                val prefs = activity.getSharedPref()
                // Passed to the confirm button's listener below, together with the path string.
                val onCreateFolder = PrivateFolderActionHandler(activity, viewBinding, 4)
                val color = ContextColorCompat.getColor(context, R.color.blackColor)
                val color2 = ContextColorCompat.getColor(context, R.color.white)
                val dialog = BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
                dialog.behavior.state = 3
                val view = context.layoutInflater.inflate(R.layout.bottom_sheet_create_folder, null, false)

                // Look up the sheet's views by hand; the id looked up last is reported when one is missing
                var missingId = R.id.btnNo
                val cancelButton = ViewBindingUtils.findChildViewById(R.id.btnNo, view) as TextView?
                if (cancelButton != null) {
                    // missingId is advanced just before each lookup, so if btnYes is absent the
                    // report names btnYes and not btnNo.
                    missingId = R.id.btnYes
                    val confirmButton = ViewBindingUtils.findChildViewById(R.id.btnYes, view) as TextView?
                    if (confirmButton != null) {
                        missingId = R.id.llBottom
                        if ((ViewBindingUtils.findChildViewById(R.id.llBottom, view) as LinearLayout?) != null) {
                            missingId = R.id.recording_name_edit_text
                            val lecturesEditText =
                                ViewBindingUtils.findChildViewById(R.id.recording_name_edit_text, view) as EditText?
                            if (lecturesEditText != null) {
                                // The root view is passed to the binding twice, once as its root
                                // and once in the layout slot.
                                val layout = view as ConstraintLayout
                                missingId = R.id.tvHeadRename
                                val sheetTitleHeader =
                                    ViewBindingUtils.findChildViewById(R.id.tvHeadRename, view) as TextView?
                                if (sheetTitleHeader != null) {
                                    missingId = R.id.viewOptionsTop
                                    // viewOptionsTop is only checked for presence and is not
                                    // stored in the binding.
                                    if (ViewBindingUtils.findChildViewById<View>(R.id.viewOptionsTop, view) != null) {
                                        val binding = BottomSheetCreateFolderBinding(
                                            layout, cancelButton, confirmButton,
                                            lecturesEditText, layout, sheetTitleHeader
                                        )

                                        dialog.setContentView(layout)
                                        AppUtils.showDialogSafely(context, dialog, true, true, true)
                                        sheetTitleHeader.text = string
                                        confirmButton.backgroundTintList = ContextColorCompat.getColorStateList(context,
                                            FileUtils.getColorSchemeResId(prefs.preferences.getInt("Colors", 0)))
                                        cancelButton.background.colorFilter = PorterDuffColorFilter(
                                            ContextColorCompat.getColor(context, R.color.color_grey_negative),
                                            PorterDuff.Mode.SRC_ATOP)
                                        sheetTitleHeader.setTextColor(color)
                                        // SRC_IN keeps the background's shape but fills it with
                                        // white, while the cancel button uses SRC_ATOP with grey.
                                        layout.background.colorFilter = PorterDuffColorFilter(
                                            color2, PorterDuff.Mode.SRC_IN)
                                        lecturesEditText.setText(context.getText(R.string.it_lectures_text))
                                        lecturesEditText.requestFocus()
                                        cancelButton.setOnClickListener(SheetCloseListener(context, dialog, 2))
                                        confirmButton.setOnClickListener(
                                            DialogActionListener(binding, context, str, onCreateFolder, dialog))
                                        // Returning early keeps a fully built sheet from falling
                                        // through to the missing-view report.
                                        return Unit
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.report(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId))
                return null
            }
            else -> {
                // Any kind outside 0 to 3 ends up here, including the kind-4 handler created for
                // the sheet's confirm button.
                val str = o as String
                val provider = activity.playlistProvider
                val context = activity.getActivityContext()
                val callback = PrivateFolderResultCallback(4, activity, viewBinding)
                // The load runs in the provider's own coroutine scope, so it can outlive this
                // call, and its result goes to a PrivateFolderResultCallback of kind 4.
                provider.scope.launch(
                    block = PlacementLoadCoroutine(str, provider, callback, context, null, 10))
            }
        }
        return Unit
    }

}
