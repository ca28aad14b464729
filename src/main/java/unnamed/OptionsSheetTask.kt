package unnamed

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread part of the recording options sheet (buildRecordingOptions, kind 0): puts the
 * built options into the sheet's list and shows the sheet. A tapped option closes the sheet and
 * hands onSelected true and its label. done is set once the sheet is filled.
 */
class OptionsSheetTask(
    val sheet: BottomSheetDialog,
    val binding: RenameDialogBinding,
    val activity: Activity,
    val done: BooleanHolder,
    val preferences: PreferenceStore,
    val options: List<FileItem?>,
    val onSelected: (String, RecordingItem) -> Unit,
    val item: RecordingItem,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = RecordingOptionsAdapter(activity, preferences)
        adapter.setItems(ArrayList(options.filterNotNull()), object : FolderClickListener {
            override fun onItemClick(item: FileItem) {
                AppUtils.dismissDialogSafely(sheet, activity)
                // The pick's handlers (ItemActionHandler, OptionActionListener) take (picked, label).
                (onSelected as (Any, Any) -> Unit).invoke(true, item.name)
            }
        })
        val list = binding.optionsList
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        done.value = true
        AppUtils.showDialogSafely(activity, sheet, true, true, true)
    }
}
