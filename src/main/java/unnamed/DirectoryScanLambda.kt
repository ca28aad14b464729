/*
 * Five suspend scanners list the direct children of one directory, pick subfolders by name and
 * pass each match to the owner's collect routine. After that they post a ResultLambda wrapping the
 * given callback through CoroutineLauncher.runOn. Collection finishes before the result is posted.
 * The scanners differ in owner type, folder-name filter, dispatcher source and the integer passed
 * to ResultLambda.
 */
package unnamed

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import java.io.File

/**
 * Scans the recordings directory and collects imported recording files.
 */
suspend fun scanRecordingsDirectory(
    fragment: RecordingsFragment,
    path: String,
    result: RecordingsCallback
) {
    // listFiles returns null when the path is not a readable directory, and the function then
    // returns before posting any result, so the callback does not run for that call.
    val mFiles = File(path).listFiles() ?: return
    // Only direct children are checked: plain files at this level are skipped, and anything below
    // a matched folder is handled by collectFiles.
    for (f in mFiles) {
        if (f.isDirectory && f.name == MediaUtils.IMPORTED_AUDIOS_FOLDER) {
            RecordingsFragment.collectFiles(fragment, f)
        }
    }
    // This is posted after the loop, so the callback runs once, after all matched folders are
    // collected.
    CoroutineLauncher.runOn(
        fragment.getAdManager(),
        ResultLambda(result, null, 0)
    )
}

/**
 * Scans the files directory and collects files based on the source title filter.
 */
suspend fun scanFilesDirectory(
    fragment: FilesFragment,
    path: String,
    result: FilesCallback
) {
    val mFiles = File(path).listFiles() ?: return
    for (f in mFiles) {
        if (f.isDirectory) {
            // The filter is picked by comparing sourceTitle with localized strings. For example,
            // if sourceTitle equals the imported_files string, only a folder named
            // IMPORTED_AUDIOS_FOLDER is collected.
            val isMatch = when (fragment.sourceTitle) {
                fragment.getString(R.string.recorder_files) -> {
                    // This case and the else case exclude the same five reserved folders, so an
                    // unrecognized title is filtered like recorder files.
                    f.name != MediaUtils.TRASH_FOLDER &&
                        f.name != MediaUtils.PLAYLIST_PRIVATE_FOLDER &&
                        f.name != MediaUtils.VOICE_TO_TEXT_FOLDER &&
                        f.name != MediaUtils.IMPORTED_AUDIOS_FOLDER &&
                        f.name != MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER
                }
                fragment.getString(R.string.Voice_To_Text_Files) -> {
                    f.name == MediaUtils.VOICE_TO_TEXT_FOLDER
                }
                fragment.getString(R.string.imported_files) -> {
                    f.name == MediaUtils.IMPORTED_AUDIOS_FOLDER
                }
                else -> {
                    f.name != MediaUtils.TRASH_FOLDER &&
                        f.name != MediaUtils.PLAYLIST_PRIVATE_FOLDER &&
                        f.name != MediaUtils.VOICE_TO_TEXT_FOLDER &&
                        f.name != MediaUtils.IMPORTED_AUDIOS_FOLDER &&
                        f.name != MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER
                }
            }
            if (isMatch) {
                FilesFragment.collectFiles(fragment, f)
            }
        }
    }
    CoroutineLauncher.runOn(
        fragment.getAdManager(),
        ResultLambda(result, null, 1)
    )
}

/**
 * Scans the recording files directory and collects voice-to-text recordings.
 */
suspend fun scanRecordingFilesDirectory(
    fragment: RecordingFilesFragment,
    path: String,
    result: SelectionCallback
) {
    val mFiles = File(path).listFiles() ?: return
    for (f in mFiles) {
        if (f.isDirectory && f.name == MediaUtils.VOICE_TO_TEXT_FOLDER) {
            RecordingFilesFragment.collectFiles(fragment, f)
        }
    }
    CoroutineLauncher.runOn(
        fragment.getAdManager(),
        ResultLambda(result, null, 2)
    )
}

/**
 * Scans the other files directory and collects files from generic folders.
 */
suspend fun scanOtherFilesDirectory(
    provider: ActivityProvider,
    path: String,
    result: OtherFilesCallback
) {
    val mFiles = File(path).listFiles() ?: return
    for (f in mFiles) {
        // Unlike the FilesFragment filter, this one does not exclude TEMP_VOICE_TO_TEXT_FOLDER, so
        // that folder is collected here.
        if (f.isDirectory &&
            f.name != MediaUtils.TRASH_FOLDER &&
            f.name != MediaUtils.PLAYLIST_PRIVATE_FOLDER &&
            f.name != MediaUtils.VOICE_TO_TEXT_FOLDER &&
            f.name != MediaUtils.IMPORTED_AUDIOS_FOLDER
        ) {
            ActivityProvider.collectFiles(provider, f)
        }
    }
    CoroutineLauncher.runOn(
        provider.getAdManager(),
        ResultLambda(result, null, 6)
    )
}

/**
 * Scans the directory and collects files from the imported audios folder.
 */
suspend fun scanImportedDirectory(
    activity: ShowImportedRecordingsActivity,
    path: String,
    result: ActivityCallback2
) {
    val mFiles = File(path).listFiles() ?: return
    for (f in mFiles) {
        if (f.isDirectory && f.name == MediaUtils.IMPORTED_AUDIOS_FOLDER) {
            // This owner's collector descends into the subfolders of the imported folder.
            ShowImportedRecordingsActivity.collectFilesRecursively(activity, f)
        }
    }
    CoroutineLauncher.runOn(
        activity.getMainDispatcher(),
        ResultLambda(result, null, 7)
    )
}
