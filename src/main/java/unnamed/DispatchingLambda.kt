/*
 * Runs one of several actions when a three-argument callback fires, choosing the action by the
 * integer kind stored alongside an untyped target. Each branch casts the target and the arguments
 * to the types it expects, so a caller must pair each kind with a matching target and argument
 * types, or the casts throw ClassCastException. The actions include clearing a job holder and
 * forwarding a throwable or a cancellation. Others check a file selection against a byte figure
 * before opening a progress dialog, write a recording into a document in a chosen folder with copy
 * routines as fallback, save sound quality settings and then check permissions, or start trim and
 * trash work. Any kind without its own branch, including values outside the listed ones, falls to
 * the voice-changer branch at the end.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.widget.Toast

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import android.app.Dialog as AdCallback
import androidx.lifecycle.coroutineScope
import unnamed.ProgressDialogBinding as Continuation2

/**
 * target is the object a branch acts on and kind picks the branch. Neither is checked when the
 * object is built, so a wrong pairing only shows up as a failed cast when invoke runs.
 */
class DispatchingLambda(@JvmField val target: Any?, @JvmField val kind: Int) : FunctionThreeArgs {

    /**
     * Builds the kind-5 form that clears the given holder's job. Only the holder is kept; the
     * owner argument is not stored.
     */
    constructor(target: JobHolder, owner: JobOwner) : this(target, 5)

    /**
     * What p1, p2 and p3 mean depends entirely on kind, and a branch that needs fewer than three
     * reads only the ones it uses.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (kind) {
            5 -> {
                target as JobHolder
                // Clears the job slot through the holder's shared field updater first, and then
                // also calls setJob(null), so both routes leave the job null.
                JobHolder.jobUpdater.set(target, null)
                target.setJob(null)
            }
            3 -> {
                target as CallbackDispatcher2
                // Only p1 is read here. It must be a Throwable, which is passed on unchanged to
                // the dispatcher.
                val cause = p1 as Throwable
                target.invoke(cause)
            }
            10 -> {
                target as CancellationTarget
                // No argument is read; the call goes straight to the target's cancellation hook.
                target.onCancelled()
            }
            // Kinds 1, 0 and 2 share one shape and differ only in the fragment type and in the
            // code given to DispatchLambda. In each, p1 is the selected items, p2 a byte figure
            // and p3 an object carrying a byte count.
            1 -> {
                target as FilesFragment
                val os = p1 as ArrayList<*>
                val manageableSpaceInBytes = p2 as Long
                val es = p3 as ByteCountInfo

                // An empty selection goes straight to the prompt to select a file, before any byte
                // comparison is made.
                if (os.isNotEmpty()) {
                    // Adds a fixed margin of 1000000 to p2 and compares strictly. For example,
                    // with p2 = 3,000,000 and bytes = 5,000,000, the test is 5,000,000 >
                    // 4,000,000, so the dialog opens. With bytes = 4,000,000 the values are equal,
                    // the test fails and the storage-full toast is shown.
                    if (es.bytes > (manageableSpaceInBytes + 1000000L)) {
                        // The dialog is given a DispatchLambda built from code 1, this fragment
                        // and the same item list, along with the fragment's preference store.
                        AppUtils.showProgressDialog(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.moving_files_to_private_folder),
                            target.preferenceStore(),
                            false,
                            DispatchLambda(1, target, os)
                        )
                    } else {
                        // Reached when the byte count does not exceed p2 plus the margin. The
                        // message text comes from the host activity's resources.
                        MediaUtils.showToastOnMain(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.your_mobile_storage_full)
                        )
                    }
                } else {
                    MediaUtils.showToastOnMain(
                        target.hostActivity(),
                        target.hostActivity().getString(R.string.select_any_file)
                    )
                }
            }
            // Same checks as kind 1, here for a RecordingsFragment, with code 0 given to
            // DispatchLambda.
            0 -> {
                target as RecordingsFragment
                val items = p1 as java.util.ArrayList<*>
                val availableSpaceInBytes = p2 as Long
                val byteCountInfo = p3 as ByteCountInfo

                if (items.isNotEmpty()) {
                    if (byteCountInfo.bytes > (availableSpaceInBytes + 1000000L)) {
                        AppUtils.showProgressDialog(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.moving_files_to_private_folder),
                            target.preferenceStore(),
                            false,
                            DispatchLambda(0, target, items)
                        )
                    } else {
                        MediaUtils.showToastOnMain(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.your_mobile_storage_full)
                        )
                    }
                } else {
                    MediaUtils.showToastOnMain(
                        target.hostActivity(),
                        target.hostActivity().getString(R.string.select_any_file)
                    )
                }
            }
            // Same checks again for a RecordingFilesFragment, with code 2 given to DispatchLambda.
            2 -> {
                target as RecordingFilesFragment
                val items = p1 as ArrayList<*>
                val availableSpaceInBytes = p2 as Long
                val byteCountInfo = p3 as ByteCountInfo

                if (items.isNotEmpty()) {
                    if (byteCountInfo.bytes > (availableSpaceInBytes + 1000000L)) {
                        AppUtils.showProgressDialog(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.moving_files_to_private_folder),
                            target.preferenceStore(),
                            false,
                            DispatchLambda(2, target, items)
                        )
                    } else {
                        MediaUtils.showToastOnMain(
                            target.hostActivity(),
                            target.hostActivity().getString(R.string.your_mobile_storage_full)
                        )
                    }
                } else {
                    MediaUtils.showToastOnMain(
                        target.hostActivity(),
                        target.hostActivity().getString(R.string.select_any_file)
                    )
                }
            }
            // Kinds 6, 7, 9 and 4 share one save flow: p1 says whether to save and p2 is the sheet
            // to dismiss. They differ only in the fallback copy routine and the callback type
            // used.
            6 -> {
                target as RecordingsAdapter2
                val shouldSave = p1 as Boolean
                val sheet = p2 as AdCallback
                val continuation = p3 as Continuation2

                // Read before the branch so that the out-of-memory fallback and the not-found
                // fallback below pass the same scope and manager to startFileCopy.
                val fileSaver = target.adManager
                val scope = target.coroutineScope

                // When p1 is false nothing happens: there is no toast and the sheet is not
                // dismissed.
                if (shouldSave) {
                    val activity = target.hostFragment
                    // The destination folder comes from the URI string stored in preferences.
                    // DocumentFileLoader resolves it before a file is searched for by name.
                    val parseUri = Uri.parse(
                        target.preferences.url()
                    )
                    val fromUri = DocumentFileLoader.fromUri(
                        activity, parseUri
                    )
                    // null when no matching document exists in the chosen folder
                    val result: Unit? = try {
                        // A document must already exist under the recording's display name. This
                        // path writes into that document and does not create one.
                        val findFile = fromUri.find(
                            target.newMyRecordingItemModel.displayName
                        )
                        if (findFile == null) {
                            null
                        } else {
                            // Opens the found document for writing through the content resolver.
                            // If this returns null, the FileOutputStream constructor receives a
                            // null descriptor and throws NullPointerException, which the Exception
                            // handler below turns into the unable-to-download toast.
                            val descriptor = activity.contentResolver.openFileDescriptor(
                                findFile.uri as Uri, "w"
                            )
                            val outputStream = FileOutputStream(descriptor?.fileDescriptor)
                            val srcFile = File(target.newMyRecordingItemModel.path)
                            // java.nio.file.Files exists only from API 26, so older devices read
                            // through a FileInputStream. Both paths load the whole recording into
                            // one byte array before writing, which is why OutOfMemoryError gets
                            // its own handler below.
                            if (Build.VERSION.SDK_INT >= 26) {
                                outputStream.write(Files.readAllBytes(srcFile.toPath()))
                            } else {
                                FileInputStream(File(target.newMyRecordingItemModel.path)).use { fis ->
                                    outputStream.write(fis.readBytes())
                                }
                            }
                            // Both closes happen before the sheet is dismissed and the success
                            // toast is shown, so the toast comes after the completed write.
                            descriptor?.close()
                            outputStream.close()
                            AppUtils.dismissSheetSafely(activity, sheet)
                            MediaUtils.showToastOnMain(
                                activity,
                                activity.getString(R.string.recording_download_success)
                            )
                            Unit
                        }
                    } catch (e: OutOfMemoryError) {
                        // OutOfMemoryError is an Error, not an Exception, so the next handler does
                        // not catch it. The recording is instead passed to startFileCopy with the
                        // downloads folder and callback code 0. The branch yields Unit, so the
                        // not-found fallback below does not also run.
                        RecordingsAdapter2.startFileCopy(
                            File(target.newMyRecordingItemModel.path), RecorderUtils.getDownloadsFolder(
                                activity
                            ), scope, fileSaver, DownloadCallbackB(target, sheet, 0)
                        )
                        Unit
                    } catch (ex: Exception) {
                        // Any other failure, such as a missing source file or a failed open,
                        // reports the failure and dismisses the sheet. result becomes Unit, so no
                        // fallback copy follows.
                        MediaUtils.showToastOnMain(
                            activity,
                            activity.getString(R.string.unable_to_download)
                        )
                        AppUtils.dismissSheetSafely(activity, sheet)
                        Unit
                    }
                    // Only the not-found case leaves result null. For example, if no document
                    // named like the recording exists, startFileCopy runs with callback code 1;
                    // the two fallbacks differ only in that code.
                    if (result == null) {
                        RecordingsAdapter2.startFileCopy(
                            File(target.newMyRecordingItemModel.path), RecorderUtils.getDownloadsFolder(
                                activity
                            ), scope, fileSaver, DownloadCallbackB(target, sheet, 1)
                        )
                    }
                }
            }
            // Settings screen form: p2 and p3 are the chosen sound quality and rate.
            11 -> {
                target as SettingsActivityB
                val flop = p1 as Boolean
                val flip = p2 as String
                val fli = p3 as String

                // The toast warns but does not return, so both values are written whether or not a
                // recording is paused or running.
                if (AppState.isPaused || AppState.isRecording) {
                    MediaUtils.showToastOnMain(
                        target.getActivityContext(),
                        target.getString(R.string.apply_change_during_recording)
                    )
                }
                // Uses the same two keys that the kind 8 branch and the final branch write, so
                // every screen stores quality under one pair of entries.
                target.getSharedPref().putString("Sound Quality", flip)
                target.getSharedPref().putString("Quality Rate", fli)
            }
            // p2 and p3 are the new sound quality and rate.
            8 -> {
                target as RecorderFragment
                val flag = p1 as Boolean
                val soundQuality = p2 as String
                val qualityRate = p3 as String

                // The values are stored on the fragment first and then written from those fields,
                // so the preferences and the fragment hold the same values before any permission
                // check.
                target.soundQualityText = soundQuality
                target.mSoundQualityValue = qualityRate
                target.preferenceStore().putString(
                    "Sound Quality", target.soundQualityText
                )
                target.preferenceStore().putString(
                    "Quality Rate", target.mSoundQualityValue
                )
                // With audio permission, export listeners are set to true and then either the
                // current recording resumes or the notification permission check runs. Without it,
                // only the audio permission check runs, and the new settings remain saved.
                if (RecorderUtils.hasRecordAudioPermission(target.hostActivity())) {
                    MediaUtils.exportListeners.setValue(true)
                    if (AppState.isRecording) {
                        target.resumeRecording()
                    } else {
                        target.checkNotificationPermission()
                    }
                } else {
                    target.checkRecordAudioPermission()
                }
            }
            // Same save flow as kind 6. Both fallbacks go through the adapter's copyRecordingAsync
            // with DownloadResultCallback: code 1 after out-of-memory and code 2 when the document
            // is not found.
            7 -> {
                target as RecordingsAdapter2
                val shouldSave = p1 as Boolean
                val sheet = p2 as AdCallback
                val continuation = p3 as Continuation2

                if (shouldSave) {
                    val activity = target.hostFragment
                    val parseUri = Uri.parse(
                        target.preferences.url()
                    )
                    val fromUri = DocumentFileLoader.fromUri(
                        activity, parseUri
                    )
                    // null when no matching document exists in the chosen folder
                    val result: Unit? = try {
                        val findFile = fromUri.find(
                            target.newMyRecordingItemModel.displayName
                        )
                        if (findFile == null) {
                            null
                        } else {
                            val descriptor = activity.contentResolver.openFileDescriptor(
                                findFile.uri as Uri, "w"
                            )
                            val outputStream = FileOutputStream(descriptor?.fileDescriptor)
                            val srcFile = File(target.newMyRecordingItemModel.path)
                            if (Build.VERSION.SDK_INT >= 26) {
                                outputStream.write(Files.readAllBytes(srcFile.toPath()))
                            } else {
                                FileInputStream(File(target.newMyRecordingItemModel.path)).use { fis ->
                                    outputStream.write(fis.readBytes())
                                }
                            }
                            descriptor?.close()
                            outputStream.close()
                            AppUtils.dismissSheetSafely(activity, sheet)
                            MediaUtils.showToastOnMain(
                                activity,
                                activity.getString(R.string.recording_download_success)
                            )
                            Unit
                        }
                    } catch (e: OutOfMemoryError) {
                        // The downloads folder is resolved from the same activity used for the
                        // document lookup above.
                        target.copyRecordingAsync(
                            true,
                            target.hostFragment,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            DownloadResultCallback(target, sheet, 1)
                        )
                        Unit
                    } catch (ex: Exception) {
                        MediaUtils.showToastOnMain(
                            activity,
                            activity.getString(R.string.unable_to_download)
                        )
                        AppUtils.dismissSheetSafely(activity, sheet)
                        Unit
                    }
                    // Reached only when no matching document was found, never after a handled
                    // error.
                    if (result == null) {
                        target.copyRecordingAsync(
                            true,
                            target.hostFragment,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            DownloadResultCallback(target, sheet, 2)
                        )
                    }
                }
            }
            // Same save flow once more, sending both fallbacks to exportRecordingAsync with
            // ExportResultCallback codes 0 and 1.
            9 -> {
                target as RecordingsAdapter2
                val shouldSave = p1 as Boolean
                val sheet = p2 as AdCallback
                val continuation = p3 as Continuation2

                if (shouldSave) {
                    val activity = target.hostFragment
                    val parseUri = Uri.parse(
                        target.preferences.url()
                    )
                    val fromUri = DocumentFileLoader.fromUri(
                        activity, parseUri
                    )
                    // null when no matching document exists in the chosen folder
                    val result: Unit? = try {
                        val findFile = fromUri.find(
                            target.newMyRecordingItemModel.displayName
                        )
                        if (findFile == null) {
                            null
                        } else {
                            val descriptor = activity.contentResolver.openFileDescriptor(
                                findFile.uri as Uri, "w"
                            )
                            val outputStream = FileOutputStream(descriptor?.fileDescriptor)
                            val srcFile = File(target.newMyRecordingItemModel.path)
                            if (Build.VERSION.SDK_INT >= 26) {
                                outputStream.write(Files.readAllBytes(srcFile.toPath()))
                            } else {
                                FileInputStream(File(target.newMyRecordingItemModel.path)).use { fis ->
                                    outputStream.write(fis.readBytes())
                                }
                            }
                            descriptor?.close()
                            outputStream.close()
                            AppUtils.dismissSheetSafely(activity, sheet)
                            MediaUtils.showToastOnMain(
                                activity,
                                activity.getString(R.string.recording_download_success)
                            )
                            Unit
                        }
                    } catch (e: OutOfMemoryError) {
                        // The out-of-memory route uses code 0 and the not-found route below uses
                        // code 1.
                        target.exportRecordingAsync(
                            true,
                            target.hostFragment,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            ExportResultCallback(target, sheet, 0)
                        )
                        Unit
                    } catch (ex: Exception) {
                        MediaUtils.showToastOnMain(
                            activity,
                            activity.getString(R.string.unable_to_download)
                        )
                        AppUtils.dismissSheetSafely(activity, sheet)
                        Unit
                    }
                    if (result == null) {
                        target.exportRecordingAsync(
                            true,
                            target.hostFragment,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            ExportResultCallback(target, sheet, 1)
                        )
                    }
                }
            }
            // Trash screen form: the launched work receives the activity and the dialog from p2.
            12 -> {
                target as TrashActivity
                val writer = p1 as Boolean
                val emitter = p2 as AdCallback
                val typ = p3 as Continuation2

                // Runs in the activity lifecycle's coroutine scope, so the work is cancelled when
                // that lifecycle is destroyed.
                CoroutineLauncher.launch(
                    target.lifecycle.coroutineScope,
                    null,
                    null,
                    { MultiTaskContinuation(target, emitter, null, 10).invoke(this) },
                    3
                )
            }
            // Trim screen form: only p2 is read, as the output file for the trim.
            13 -> {
                target as TrimAudioActivity
                val outputFile = p2 as File

                val path = outputFile.path
                // A path of length zero leads to the prompt to write a name. Any path of at least
                // one character opens the trimming dialog.
                if (path.length > 0) {
                    // The dialog is given a DispatchLambda built from code 12, the activity and
                    // the output file.
                    AppUtils.showProgressDialog(
                        target.getActivityContext(),
                        target.getString(R.string.trimming_file),
                        target.getSharedPref(),
                        false,
                        DispatchLambda(12, target, outputFile)
                    )
                } else {
                    // A short toast shown directly with Toast, not through MediaUtils like the
                    // other branches.
                    Toast.makeText(
                        target.getActivityContext(),
                        target.getString(R.string.Please_write_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Same save flow for an ItemDownloadTask, whose activity and URL provider take the
            // place of the adapter's fragment and preferences. Both fallbacks call startDownload
            // with DownloadCallback codes 0 and 1.
            4 -> {
                target as ItemDownloadTask
                val shouldSave = p1 as Boolean
                val sheet = p2 as AdCallback
                val continuation = p3 as Continuation2

                if (shouldSave) {
                    val activity = target.activity
                    val parseUri = Uri.parse(target.urlProvider.url())
                    val fromUri = DocumentFileLoader.fromUri(activity, parseUri)
                    // null when no matching document exists in the chosen folder
                    val result: Unit? = try {
                        val findFile = fromUri.find(target.newMyRecordingItemModel.displayName)
                        if (findFile == null) {
                            null
                        } else {
                            val output = activity.contentResolver.openFileDescriptor(findFile.uri as Uri, "w")
                            val outputStream = FileOutputStream(output?.fileDescriptor)
                            val inputSrc = File(target.newMyRecordingItemModel.path)
                            if (Build.VERSION.SDK_INT >= 26) {
                                outputStream.write(Files.readAllBytes(inputSrc.toPath()))
                            } else {
                                FileInputStream(File(target.newMyRecordingItemModel.path)).use { fis ->
                                    outputStream.write(fis.readBytes())
                                }
                            }
                            output?.close()
                            outputStream.close()
                            AppUtils.dismissSheetSafely(activity, sheet)
                            MediaUtils.showToastOnMain(
                                activity,
                                activity.getString(R.string.recording_download_success)
                            )
                            Unit
                        }
                    } catch (e: OutOfMemoryError) {
                        // Passes the task's own coroutine scope and manager; the out-of-memory
                        // route uses code 0.
                        target.startDownload(
                            true,
                            target.activity,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            DownloadCallback(target, sheet, 0)
                        )
                        Unit
                    } catch (ex: Exception) {
                        MediaUtils.showToastOnMain(
                            activity,
                            activity.getString(R.string.unable_to_download)
                        )
                        AppUtils.dismissSheetSafely(activity, sheet)
                        Unit
                    }
                    // The not-found route uses code 1, so the two fallbacks differ only in that
                    // value.
                    if (result == null) {
                        target.startDownload(
                            true,
                            target.activity,
                            File(target.newMyRecordingItemModel.path),
                            RecorderUtils.getDownloadsFolder(activity),
                            true,
                            target.coroutineScope,
                            target.adManager,
                            DownloadCallback(target, sheet, 1)
                        )
                    }
                }
            }
            else -> {
                // Handles every kind without its own branch. It follows kind 8 for the
                // voice-changer activity, but first logs an event string through
                // MediaUtils.logToFile.
                target as VoiceChangerRecorderActivity
                val flag = p1 as Boolean
                val soundQuality = p2 as String
                val qualityRate = p3 as String

                MediaUtils.logToFile("vc_recorder_quality_done_click")
                // Sets the activity fields before writing them, so the stored preferences match
                // the values the activity now holds.
                target.soundQualityText = soundQuality
                target.mSoundQualityValue = qualityRate
                target.getSharedPref().putString(
                    "Sound Quality", target.soundQualityText
                )
                target.getSharedPref().putString(
                    "Quality Rate", target.mSoundQualityValue
                )
                // Same permission split as kind 8: resume the recording or check notification
                // permission when audio access is granted, otherwise call checkAudioPermission.
                if (RecorderUtils.hasRecordAudioPermission(target.getActivityContext())) {
                    MediaUtils.exportListeners.setValue(true)
                    if (AppState.isRecording) {
                        target.resumeRecording()
                    } else {
                        target.checkNotificationPermission()
                    }
                } else {
                    target.checkAudioPermission()
                }
            }
        }
        // Every branch reaches this point, so the caller always receives Unit whatever the kind.
        return Unit
    }
}
