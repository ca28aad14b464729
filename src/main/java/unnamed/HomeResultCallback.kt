/*
 * Posts true to the shared recordings reload event when the launched screen returns RESULT_OK. Any
 * other result code, including a cancel, changes nothing. kind and activity are never read.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult


/** A screen the tabbed home opened for a result (kind 2): when it reports RESULT_OK the recordings reload. */
class HomeResultCallback(val kind: Int, val activity: Any?) : androidx.activity.result.ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            MediaUtils.recordingsReloadEvent.postValue(true)
        }
    }
}
