/*
 * One ActivityResultCallback class serves several screens. The caller passes its own screen as
 * target along with a kind. onActivityResult casts target to the screen that kind expects and
 * reacts to the result by reloading a file list, reloading a folder list or finishing the PIN
 * flow. A target of the wrong class for its kind throws ClassCastException when the result
 * arrives.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.io.File
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity

/**
 * Activity-result callbacks picked by kind; target must be the screen that kind casts it to.
 */
class CallbackRouter(val target: Any?, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Kinds 2 and 3, and any other number, fall through and ignore the result.
        when (kind) {
            0 -> {
                // A screen opened from the private files list (player, trim) changed the files:
                // the list is loaded again.
                val activity = target as NewPrivateFolderFilesActivity
                val activityResult = result as ActivityResult
                // A missing data Intent or a missing extra counts as no refresh.
                if (activityResult.resultCode == Activity.RESULT_OK &&
                    activityResult.data?.getBooleanExtra("refreshPlaylist", false) == true
                ) {
                    // Both reload kinds clear loadStarted before calling loadFiles; keep the two
                    // steps together.
                    activity.loadStarted = false
                    activity.loadFiles()
                }
            }
            1 -> {
                // Storage access was granted: the folder can be read now.
                val activity = target as NewPrivateFolderFilesActivity
                // The result is compared with true, so false and null both leave the list as it
                // is.
                if (result == true) {
                    activity.loadStarted = false
                    activity.loadFiles()
                }
            }
            4 -> {
                // The security-question step answered RESULT_OK once the PIN and answer were
                // saved: the PIN screen hands that result on to its own caller and closes. Opened
                // from a recording's "Add to private folder", it first offers the private folders
                // and moves that recording into the one picked.
                val activity = target as PrivateEnterPinActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Setting the result before finish lets the caller receive RESULT_OK with the
                    // same data; both branches below end here.
                    val done = {
                        activity.setResult(Activity.RESULT_OK, activityResult.data)
                        activity.finish()
                    }
                    if (activity.isFromSingleItemDialogue) {
                        AppUtils.showPrivateFolderDialog(activity, MediaUtils.moveToPrivateType, null, null, activity.sharedPref) { moved, folder ->
                            if (moved == true) {
                                // The target folder is the external files dir, then
                                // PLAYLIST_PRIVATE_FOLDER, then the picked folder. The screen
                                // finishes whether or not the move was confirmed.
                                DispatcherHolder.moveInto(File(activity.getExternalFilesDir(null), MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/" + folder), listOf(activity.singleItemFilePath))
                            }
                            done()
                        }
                    } else {
                        done()
                    }
                }
            }
            5 -> {
                // Back from AddFilesToPvtActivity, which may have moved files into a folder: the
                // private folder list is loaded again so the folders' counts are current.
                val activity = target as PrivateFolderMainActivity
                activity.loadPlaylists(activity.binding)
            }
        }
    }
}
