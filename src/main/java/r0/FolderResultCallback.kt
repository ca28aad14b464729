package r0

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galtanex.recordaudio.activities.PrivateFolderCActivity

/** Kind 4: back from a folder picked to open, the folder list is read again. */
class FolderResultCallback(private val kind: Int, private val activity: PrivateFolderCActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            activity.pathsRequested = false
            activity.loadPlaylistFolder()
        }
    }
}

