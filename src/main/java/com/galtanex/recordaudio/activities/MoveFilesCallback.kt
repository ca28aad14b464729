/*
 * Handles the user's confirmation on the private folder register screen in one of two ways, chosen
 * by the activity's passcodeAction. For "private_move" it copies each entry of the named folder
 * under the app's external files directory into a same-named folder under "Playlist Private
 * Folder". It deletes the original only when no copy failed, then shows a toast and closes the
 * screen; any other action opens the login screen instead.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import com.galtanex.recordaudio.R
import java.io.File
import java.io.IOException
import unnamed.ConfirmCallback
import unnamed.ToastMaker

class MoveFilesCallback(val activity: PrivateFolderRegisterActivity):ConfirmCallback {
    override fun onConfirm() {
        // Any other value, null included, takes this branch.
        if (activity.passcodeAction != "private_move") {
            val intent = Intent(activity, PrivateFolderLogInActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        } else {
            // Copy the folder's files into the private folder, then remove the original folder
            val destFileDir = File(
                activity.hostActivity.getExternalFilesDir(null)!!
                    .absolutePath + "/Playlist Private Folder/" + activity.directoryName + "/"
            )
            if (!destFileDir.exists()) {
                destFileDir.mkdirs()
            }

            val sourceFileDir =
                File(
                    activity.hostActivity.getExternalFilesDir(null)!!
                        .absolutePath + "/" + activity.directoryName + "/"
                )
            var copyFailed = false
            val listFiles = sourceFileDir.listFiles()
            if (listFiles != null && listFiles.isNotEmpty()) {
                for (file in listFiles) {
                    try {
                        // A failed copy is only recorded; the loop goes on, so later files are
                        // still copied.
                        PrivateFolderRegisterActivity.copyFile(file, destFileDir)
                    } catch (ex: IOException) {
                        copyFailed = true
                        ex.printStackTrace()
                    }
                }
            }
            val dir =
                File(activity.hostActivity.getExternalFilesDir(null).toString() + "/" + activity.directoryName + "/")
            // Keeps the source when any copy failed, so a file that was not copied is not deleted;
            // dir names the same folder as sourceFileDir.
            if (!copyFailed) {
                PrivateFolderRegisterActivity.deleteRecursively(dir)
            }
            // A toast failure is swallowed so finish still runs.
            try {
                ToastMaker.make(
                    activity.hostActivity,
                    activity.hostActivity.getString(R.string.saved_to_private)
                ).show()
            } catch (exception: Exception) {
            }
            activity.finish()
        }

    }

}
