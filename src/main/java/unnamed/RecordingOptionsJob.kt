/*
 * Wraps one call to buildRecordingOptions as a suspend block so that it can be launched in a
 * coroutine scope. The sheet, item, trash flag, done holder and selection callback are captured at
 * construction and passed through unchanged when the block runs.
 */
package unnamed

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The job AppUtils.showBottomSheet starts on the IO scope: builds the options list of one
 * recording into the sheet (buildRecordingOptions). The trailing continuation argument of the
 * decompiled constructor is not used.
 */
class RecordingOptionsBuilder(
    private val activity: Activity,
    private val location: String,
    private val binding: RenameDialogBinding,
    private val item: RecordingItem,
    private val inTrash: Boolean,
    private val sheet: BottomSheetDialog,
    private val done: BooleanHolder,
    private val preferences: PreferenceStore,
    private val onSelected: (Any, Any) -> Unit,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        buildRecordingOptions(activity, location, binding, item, inTrash, sheet, done, preferences, onSelected)
    }
}
