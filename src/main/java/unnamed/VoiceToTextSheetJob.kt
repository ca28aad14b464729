/*
 * Runs as a coroutine body. It reads the item's name and date on the calling dispatcher, then
 * switches to Main to fill the sheet's rows and show it. done becomes true only after
 * showDialogSafely returns, so a caller that sees true knows the show call has already run.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The job AppUtils.showVoiceToTextSheet starts on the IO scope: puts the recording's name and date
 * in the sheet and shows it on the UI thread; done is set once it is shown.
 */
class VoiceToTextSheetJob(
    private val activity: FragmentActivity,
    private val binding: AdRowBinding,
    private val item: RecordingItem,
    private val dialog: BottomSheetDialog,
    private val done: BooleanHolder,
    private val preferences: PreferenceStore,
    private val onItemClick: (Any, Any) -> Unit,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = item.displayName
        val date = item.formattedDate
        withContext(Dispatchers.Main) {
            binding.tvRename.text = name
            binding.tvDateList.text = date
            AppUtils.showDialogSafely(activity, dialog, true, true, true)
            done.value = true
        }
    }
}
