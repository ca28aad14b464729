/*
 * Runs one of several actions chosen by an integer kind, casting the two constructor values and
 * the three call arguments to the types that kind expects. Kinds 0 to 2 and 6 build a folder under
 * the app's external files directory, create it on demand and hand the work to a delayed callback.
 * Kinds 5, 8, 10 and 13 read a picked URI's display name and start a RecorderUtils copy or
 * download, passing a new DispatchLambda as the completion callback. Those chains lead to kinds 4,
 * 9, 11 and the default branch. A kind paired with the wrong argument types fails at the cast
 * before any work starts.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import com.galtanex.recordaudio.voicechanger.MyEffectItemManager
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Dialog as AdCallback

/**
 * What first and second hold depends on kind. first is a fragment, activity, adapter or download
 * task. second is an ArrayList, a path string, a URI, a File, a RecordingItem or a nullable
 * Dialog.
 */
class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : FunctionThreeArgs {
    /**
     * Returns Unit for every kind. Most kinds expect p1, p2 and p3 to be a Boolean, a Dialog and a
     * Continuation2 in that order. Kinds 4, 9 and 11 expect a Boolean, a File and a String. The
     * default branch expects a File, a String and a Long. Callers must keep to these orders.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // Any kind outside 0 to 13 takes the else branch, so the kind 14 that branch 13 builds is
        // handled there.
        when (kind) {
            0 -> {
                val fragment = first as RecordingsFragment
                // The cast to ArrayList<Int> is unchecked. Only the ArrayList type is verified at
                // runtime, not the element type.
                val integerList = second as ArrayList<Int>
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                // The path joins the external files directory, a fixed private folder segment, a
                // localized folder name and a trailing slash.
                val mainFolder = File(
                    HashCombiner.joinPaths(
                        fragment.requireContext().getExternalFilesDir(null)?.absolutePath, "/Playlist Private Folder/",
                        fragment.requireContext().getString(R.string.imported_files), "/"
                    )
                )
                // A missing folder is created first. Both paths then schedule
                // FolderCreatedCallback with a delay of 200. The argument order differs between
                // them, which picks a different constructor, so keep each order as written.
                if (!mainFolder.exists()) {
                    mainFolder.mkdirs()
                    fragment.runDelayed(
                        FolderCreatedCallback(
                            mainFolder,
                            integerList,
                            fragment,
                            adListener
                        ), 200
                    )
                } else {
                    fragment.runDelayed(
                        FolderCreatedCallback(
                            fragment,
                            mainFolder,
                            integerList,
                            adListener
                        ), 200
                    )
                }
            }

            // Same flow as kind 0, but for the recorder files folder and using FilesCallback. The
            // two argument orders matter in the same way.
            1 -> {
                val fragment = first as FilesFragment
                val integerList = second as ArrayList<Int>
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                val mainFolder = File(
                    HashCombiner.joinPaths(
                        fragment.requireContext().getExternalFilesDir(null)?.absolutePath, "/Playlist Private Folder/",
                        fragment.requireContext().getString(R.string.recorder_files), "/"
                    )
                )
                if (!mainFolder.exists()) {
                    mainFolder.mkdirs()
                    fragment.runDelayed(
                        FilesCallback(
                            mainFolder,
                            integerList,
                            fragment,
                            adListener
                        ), 200
                    )
                } else {
                    fragment.runDelayed(
                        FilesCallback(
                            fragment,
                            mainFolder,
                            integerList,
                            adListener
                        ), 200
                    )
                }
            }

            // Same flow as kind 0, but for the voice-to-text folder and using VoiceFilesCallback.
            // The two argument orders matter in the same way.
            2 -> {
                val fragment = first as RecordingFilesFragment
                val integerList = second as ArrayList<Int>
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                val mainFolder = File(
                    HashCombiner.joinPaths(
                        fragment.requireContext().getExternalFilesDir(null)?.absolutePath, "/Playlist Private Folder/",
                        fragment.requireContext().getString(R.string.Voice_To_Text_Files), "/"
                    )
                )
                if (!mainFolder.exists()) {
                    mainFolder.mkdirs()
                    fragment.runDelayed(
                        VoiceFilesCallback(
                            mainFolder,
                            integerList,
                            fragment,
                            adListener
                        ), 200
                    )
                } else {
                    fragment.runDelayed(
                        VoiceFilesCallback(
                            fragment,
                            mainFolder,
                            integerList,
                            adListener
                        ), 200
                    )
                }
            }

            3 -> {
                // second is the target directory as a plain string, not a File.
                val task = first as ItemDownloadTask
                val mainDirectory = second as String
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                // The download runs in a coroutine on the IO dispatcher, so invoke returns before
                // it finishes. The new scope is not kept anywhere.
                CoroutineScope(Dispatchers.IO).launch {
                    task.download(
                        mainDirectory, adListener
                    )
                }
            }
            4 -> {
                // This is the completion step that kind 5 builds. The dialog may be null here.
                val frag = first as MyRecordingsFragment
                val adListener = second as AdCallback?
                val isDownloadsChecked = p1 as Boolean
                val mainDirectory = p2 as File
                val message = p3 as String
                AppUtils.dismissSheetSafely(frag.requireContext(), adListener)
                // Passes the Boolean, folder and message received as p1 to p3 on to
                // DelayedPlaybackRunnable, with 2 as the last argument. Kinds 9 and 11 pass 3 and
                // 4 instead.
                frag.runDelayed(
                    DelayedPlaybackRunnable(
                        isDownloadsChecked, mainDirectory, frag, message, 2
                    ), 150L
                )
            }
            5 -> {
                val frag = first as MyRecordingsFragment
                // A null URI makes the !! below throw. The catch then only dismisses the dialog.
                val downloadUri = second as Uri?
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                kotlin.run {
                    try {
                        // The query asks for all columns with no selection or sort order. Only
                        // DISPLAY_NAME is read.
                        val cursor =
                            frag.requireContext().contentResolver.query(
                                downloadUri!!, null,
                                null, null, null, null
                            )
                        // If the query returns null or no rows, nothing else happens in this
                        // branch and the dialog stays as it was. use closes the cursor after the
                        // block.
                        cursor?.use {
                            if (it.moveToFirst()) {
                                // getColumnIndexOrThrow throws IllegalArgumentException when the
                                // provider has no DISPLAY_NAME column. That exception lands in the
                                // catch below.
                                val columnIndex =
                                    it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                var displayName = it.getString(columnIndex)
                                // Up to API 29 (Q), .mp3 is appended to names that lack it. On API
                                // 29, "memo" becomes "memo.mp3" and "memo.mp3" stays as it is.
                                // From API 30 the name is used unchanged.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                    if (!displayName.endsWith(".mp3")) {
                                        displayName += ".mp3"
                                    }
                                }
                                // The completion callback is kind 4 on the same fragment and
                                // dialog. The second callback is DispatchFunction1 kind 11 with
                                // the Continuation2 from p3.
                                RecorderUtils.downloadWithCleanup(frag.requireContext(),
                                    frag.viewModel, frag.getPreferences(), displayName, downloadUri,
                                    frag.getStoragePaths(), DispatchLambda(4,frag, adListener), DispatchFunction1(11,frag, onItemCheckedChange))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception thrown from the query through the download call ends here,
                        // and the dialog is closed without further action.
                        AppUtils.dismissSheetSafely(frag.requireContext(), adListener)

                    }
                }
            }

            6 -> {
                val itemsAdapter = first as RecordingsAdapter2
                val fileName = second as String
                val successCallback = p1 as Boolean
                val progressCallback = p2 as AdCallback
                val onProgress = p3 as Continuation2<*, *, *>
                // The folder is named after the string in second. getExternalFilesDir(null)
                // returns null when external storage is unavailable, and the !! then throws out of
                // invoke.
                var downloadFolder =
                    File(HashCombiner.joinPaths(itemsAdapter.activity.getExternalFilesDir(null)!!.absolutePath, "/Playlist Private Folder/", fileName, "/"))
                    if (!downloadFolder.exists()) {
                        // When the folder is new, the adapter's current recording is copied into
                        // it through copyRecordingAsync, reporting to DownloadResultCallback with
                        // 0.
                        downloadFolder.mkdirs()
                        val sourceFile = File(itemsAdapter.newMyRecordingItemModel.path)
                        itemsAdapter.copyRecordingAsync(
                            false,
                            itemsAdapter.activity,
                            sourceFile,
                            downloadFolder,
                            false,
                            itemsAdapter.coroutineScope,
                            itemsAdapter.fileSaver,
                            DownloadResultCallback(itemsAdapter, progressCallback, 0)
                        )
                    } else {
                        // listFiles returns null when the folder cannot be listed, and then
                        // nothing is posted.
                        val files = downloadFolder.listFiles()
                        files?.let {
                            // listIndex stays -1 when no file name equals the recording's display
                            // name. Otherwise it is the position of the first match in listFiles
                            // order, e.g. 1 when the second entry matches.
                            var listIndex = -1
                            for ((index, file) in it.withIndex()) {
                                if (file.name == itemsAdapter.newMyRecordingItemModel.displayName) {
                                    listIndex = index
                                    break
                                }
                            }
                            // The folder and the index, which may be -1, go to RecordingRunnable.
                            // It is posted on the adapter's handler with a delay of 300.
                            itemsAdapter.adapterHandler.postDelayed(
                                RecordingRunnable(
                                    itemsAdapter, downloadFolder, listIndex, progressCallback, 2
                                ), 300
                            )
                        }
                    }
            }

            7 -> {
                val itemsAdapter = first as RecordingsAdapter2
                val recItem = second as RecordingItem
                val isLocalFileCheck = p1 as Boolean
                val progressCallback = p2 as AdCallback
                val onProgress = p3 as Continuation2<*, *, *>
                // Only a true p1 does anything. A false p1 leaves this branch with no effect.
                if (isLocalFileCheck) {
                    var downloadFolder =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + itemsAdapter.activity.getString(R.string.app_name)).absolutePath)
                        if (!downloadFolder.exists()) {
                            downloadFolder.mkdirs()
                        }
                        val sourceFile = File(recItem.path)
                        // Unlike kind 6, this calls startDownload with both Boolean flags true,
                        // reporting to DownloadResultCallback with 2.
                        itemsAdapter.startDownload(
                            true,
                            itemsAdapter.activity,
                            sourceFile,
                            downloadFolder,
                            true,
                            itemsAdapter.coroutineScope,
                            itemsAdapter.fileSaver,
                            DownloadResultCallback(itemsAdapter, progressCallback, 2)
                        )

                }
            }

            // Settings-screen version of kind 5. It uses the activity's context, its view model
            // cast to SharedViewModel, its shared preferences and its storage paths provider.
            8 -> {
                val activity = first as SettingsActivityB
                val downloadUri = second as Uri?
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                kotlin.run {
                    try {
                        val cursor =
                            activity.contentResolver.query(
                                downloadUri!!, null,
                                null, null, null, null
                            )
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val columnIndex =
                                    it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                var displayName = it.getString(columnIndex)
                                // Checking < R gives the same cutoff as the <= Q check in kind 5,
                                // because R is the release right after Q.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    if (!displayName.endsWith(".mp3")) {
                                        displayName += ".mp3"
                                    }
                                }
                                // Chains to kind 9 on the same activity and to DispatchFunction1
                                // kind 2. The SharedViewModel cast throws if the value is another
                                // type, and the catch handles it.
                                RecorderUtils.downloadWithCleanup(
                                    activity.getActivityContext(),
                                    activity.settingsViewModel.value as SharedViewModel,
                                    activity.getSharedPref(),
                                    displayName,
                                    downloadUri, activity.internalStoragePathsProvider, DispatchLambda(9,activity, adListener),
                                    DispatchFunction1(2,activity, onItemCheckedChange)
                                )
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        AppUtils.dismissSheetSafely(activity.getActivityContext(), adListener)
                    }
                }
            }

            // Completion step for kind 8. It matches kind 4 but runs on the settings activity and
            // passes 3 as the last argument.
            9 -> {
                val activity = first as SettingsActivityB
                val adListener = second as AdCallback?
                val isDownloadsChecked = p1 as Boolean
                val mainDirectory = p2 as File
                val message = p3 as String
                AppUtils.dismissSheetSafely(activity.getActivityContext(), adListener)
                activity.runDelayed(
                    DelayedPlaybackRunnable(
                        isDownloadsChecked, mainDirectory, activity, message, 3
                    ), 150L
                )
            }

            // Imported-recordings version of kind 5. It chains to kind 11 and to DispatchFunction1
            // kind 3, and uses the same < R cutoff for the .mp3 suffix.
            10 -> {
                val activity = first as ShowImportedRecordingsActivity
                val downloadUri = second as Uri?
                    val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                kotlin.run {
                    try {
                        val cursor =
                            activity.contentResolver.query(
                                downloadUri!!, null,
                                null, null, null, null
                            )
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val columnIndex =
                                    it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

                                var displayName = it.getString(columnIndex)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    if (!displayName.endsWith(".mp3")) {
                                        displayName += ".mp3"
                                    }
                                }
                                RecorderUtils.downloadWithCleanup(activity.getActivityContext(),
                                    activity.settingsViewModel.value as SharedViewModel, activity.getSharedPref(), displayName, downloadUri,
                                    activity.internalStoragePathsProvider, DispatchLambda(11,activity, adListener), DispatchFunction1(3,activity, onItemCheckedChange))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.dismissSheetSafely(activity.getActivityContext(), adListener)
                    }
                }
            }

            // Completion step for kind 10. It matches kind 4 but passes 4 as the last argument.
            11 -> {
                val activity = first as ShowImportedRecordingsActivity
                val adListener = second as AdCallback?
                val isDownloadsChecked = p1 as Boolean
                val mainDirectory = p2 as File
                val message = p3 as String
                AppUtils.dismissSheetSafely(activity.getActivityContext(), adListener)
                activity.runDelayed(
                    DelayedPlaybackRunnable(
                        isDownloadsChecked, mainDirectory, activity, message, 4
                    ), 150L
                )
            }

            12 -> {
                val activity = first as TrimAudioActivity
                // The file that was produced is passed, with the dialog, to ResultSaveCallback,
                // together with 6.
                val file = second as File
                    val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                // The callback is scheduled with a delay of 100, shorter than the 150 the
                // completion kinds use.
                activity.runDelayed(ResultSaveCallback(activity, file, adListener, 6), 100)
            }

            // Voice-changer version of kind 5. It calls copyWithCleanup instead of
            // downloadWithCleanup and needs no view model or preferences.
            13 -> {
                val fragment = first as VoiceChangerFragment
                val downloadUri = second as Uri?
                val isChecked = p1 as Boolean
                val adListener = p2 as AdCallback
                val onItemCheckedChange = p3 as Continuation2<*, *, *>
                kotlin.run {
                    try {
                        val cursor =
                            fragment.requireContext().contentResolver.query(
                                downloadUri!!, null,
                                null, null, null, null
                            )
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val columnIndex =
                                    it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                var displayName = it.getString(columnIndex)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    if (!displayName.endsWith(".mp3")) {
                                        displayName += ".mp3"
                                    }
                                }
                                RecorderUtils.copyWithCleanup(
                                    fragment.requireContext(),
                                    displayName,
                                    downloadUri,
                                    fragment.getStoragePaths(),
                                    { message: Any? -> AppUtils.dismissSheetSafely(fragment.requireContext(), adListener); MediaUtils.showToastOnMain(fragment.requireContext(), message.toString()) },
                                    DispatchLambda(14,fragment, adListener),
                                    DispatchFunction1(11,fragment, onItemCheckedChange)
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.dismissSheetSafely(fragment.requireContext(), adListener)
                    }
                }
            }

            else -> {
                // Reached through kind 14 from branch 13, or through any other unmatched kind. Its
                // arguments are a nullable Dialog, then a File, a String and a Long.
                val fragment = first as VoiceChangerFragment
                val progressListener = second as AdCallback?
                val file = p1 as File
                    val isChecked = p2 as String
                val onMessage = p3 as Long
                // Dismisses the dialog first, then calls createList on a new MyEffectItemManager,
                // logs "change_voice_click" and only then schedules the runnable.
                AppUtils.dismissSheetSafely(fragment.requireContext(), progressListener)
                MyEffectItemManager().createList(fragment.requireActivity())
                MediaUtils.logToFile("change_voice_click")
                // VoiceEffectRunnable takes the String before the File, the reverse of the order
                // in which invoke received them.
                fragment.runDelayed(
                    VoiceEffectRunnable(
                        fragment, isChecked, file, onMessage
                    ), 150L
                )
            }
        }
        return Unit
    }
}
