package unnamed

import android.app.Activity

/**
 * A row of the options sheet was picked (DialogSetupCoroutine kind 0): the sheet closes and
 * onPicked hears (true, the option's label), which the options' handler matches against its
 * strings (RenameDeleteResultCallback: "Permanently delete", "Rename").
 */
class OptionClickHandler(
    val activity: Activity,
    val sheet: OptionsSheetDialog,
    val onPicked: (Boolean, String) -> Unit,
) : FolderClickListener {
    override fun onItemClick(item: FileItem) {
        AppUtils.dismissSheetSafely(activity, sheet)
        onPicked(true, item.name)
    }
}
