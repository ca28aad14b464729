/*
 * Bundles eight unrelated callbacks behind one Function1, with caseIndex picking the branch and
 * four captured values plus the invoke argument feeding it. Case 0 writes a bookmark list into a
 * Room table, and case 1 reacts to a consent result by passing consent to analytics and ad SDKs.
 * Cases 2, 4 and 6 create a folder under a path they receive, then start a trash move or a
 * stop-and-save. Cases 3 and 5 and the default branch store dialog choices or a new text file
 * entry. The primary constructor takes first, third, second and fourth values in that order, so
 * each secondary constructor reorders its parameters to put every value in the slot its branch
 * casts.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.applovin.sdk.AppLovinPrivacySettings
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope as LaunchScope
import androidx.core.content.ContextCompat as ContextColors
import com.google.android.material.bottomsheet.BottomSheetDialog as AppDialog
import unnamed.DataHolder as ObjectHolder
import com.inmobi.sdk.InMobiSdk
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.Unit
import androidx.lifecycle.viewModelScope
import org.json.JSONException
import org.json.JSONObject
import android.app.Activity as HostActivity
import androidx.room.RoomDatabase as DbConnection
import unnamed.AdDao_Impl as BookmarksDaoImpl
import unnamed.AppUtils
import unnamed.AppUtils as DialogUtils
import unnamed.VoiceChangerRecorderAction as VoiceChangerAction

/**
 * caseIndex selects the branch in invoke; 0 to 6 have their own cases and any other value falls to
 * the VoiceToTextFragment save branch, so every cast there fails if the captured values were meant
 * for another case.
 */
class ActionLambda(
    val firstArg: Any?,
    val thirdArg: Any?,
    val secondArg: Any?,
    val fourthArg: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Case 4 constructor: the fragment becomes firstArg and the source File becomes thirdArg,
     * matching the casts in branch 4.
     */
    constructor(
        fragment: RecorderFragment,
        secondArg: String,
        thirdArg: File,
        fourthArg: String
    ) : this(fragment, thirdArg, secondArg, fourthArg, 4)

    /**
     * Case 5 constructor: the dialog lands in thirdArg and the location name in fourthArg.
     */
    constructor(
        activity: SettingsActivityB,
        secondArg: String,
        fourthArg: String,
        thirdArg: AppDialog
    ) : this(activity, thirdArg, secondArg, fourthArg, 5)

    /**
     * Case 6 constructor: here the File, not the activity, is firstArg, and the activity goes to
     * thirdArg.
     */
    constructor(
        secondArg: String,
        firstArg: File,
        fourthArg: String,
        thirdArg: VoiceChangerRecorderActivity
    ) : this(firstArg, thirdArg, secondArg, fourthArg, 6)

    /**
     * o1 is the value supplied when the callback fires; its type depends on the branch (a database
     * connection, a consent result, a path string, a View or a Boolean), and every branch returns
     * Unit.
     */
    override fun invoke(o1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 replaces the bookmarks of one recording, storing the whole list as a
                // single Gson JSON string.
                val dao = firstArg as BookmarksDaoImpl
                val bookmarks = thirdArg as List<*>

                val recordingName = secondArg as String
                val recordingPath = fourthArg as String
                o1 as DbConnection
                // use closes the statement even if the update throws; name and path are matched
                // with LIKE, so % or _ inside them act as wildcards.
                o1.compileStatement("UPDATE tbl_recording_bookmarks_table_new SET _bookmarksList = ?  WHERE _mRecordingName LIKE ? AND _mRecordingPath LIKE ? ").use { statement ->
                    val converters = dao.converters
                    // Bind indexes are 1-based and follow the placeholder order: list, then name,
                    // then path.
                    statement.bindString(1, Gson().toJson(bookmarks)) //bookmarksList
                    statement.bindString(2, recordingName) //mRecordingName
                    statement.bindString(3, recordingPath) //mRecordingPath
                    statement.executeUpdateDelete()
                }
                return Unit
            }

            // Case 1 handles the outcome of the consent flow: SHOWN does nothing, ACCEPTED grants
            // consent across the SDKs, FAILED reports back.
            1 -> {
                val scope = firstArg as LaunchScope
                val consentHost = thirdArg as ConsentHost

                val onConsentFailed = secondArg as ConsentFailureCallback
                val consentListener = fourthArg as ConsentListener
                when (o1 as ConsentResult) {
                    ConsentResult.SHOWN -> {

                    }
                    ConsentResult.ACCEPTED -> {
                        // Double-checked lazy init: the unlocked read skips the lock once
                        // analytics exists, and the second null check inside the lock keeps two
                        // threads from both creating it.
                        AnalyticsHolder.analytics ?: synchronized(AnalyticsHolder.lock) {
                            if (AnalyticsHolder.analytics == null) {
                                val app = DefaultApp.getInstance()
                                app.ensureUsable()
                                val context = app.applicationContext
                                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context)
                            }
                        }
                        val analytics = AnalyticsHolder.analytics!!
                        val adStorage = ConsentCategory.AD_STORAGE
                        val adUserData = ConsentCategory.AD_USER_DATA
                        val adPersonalization = ConsentCategory.AD_PERSONALIZATION
                        val analyticsStorage = ConsentCategory.ANALYTICS_STORAGE
                        // The consent bundle is built from an empty map, so no category is set
                        val consentMap = LinkedHashMap<ConsentCategory, ConsentGrant>()
                        val bundle = Bundle()
                        val adStorageGrant = consentMap[adStorage]
                        if (adStorageGrant != null) {
                            // Ordinal 0 maps to granted and 1 to denied; any other ordinal leaves
                            // the key out of the bundle.
                            when (adStorageGrant.ordinal) {
                                0 -> bundle.putString("ad_storage", "granted")
                                1 -> bundle.putString("ad_storage", "denied")
                            }
                        }
                        val analyticsStorageGrant = consentMap[analyticsStorage]
                        if (analyticsStorageGrant != null) {
                            when (analyticsStorageGrant.ordinal) {
                                0 -> bundle.putString("analytics_storage", "granted")
                                1 -> bundle.putString("analytics_storage", "denied")
                            }
                        }
                        val adUserDataGrant = consentMap[adUserData]
                        if (adUserDataGrant != null) {
                            when (adUserDataGrant.ordinal) {
                                0 -> bundle.putString("ad_user_data", "granted")
                                1 -> bundle.putString("ad_user_data", "denied")
                            }
                        }
                        val adPersonalizationGrant = consentMap[adPersonalization]
                        if (adPersonalizationGrant != null) {
                            when (adPersonalizationGrant.ordinal) {
                                0 -> bundle.putString("ad_personalization", "granted")
                                1 -> bundle.putString("ad_personalization", "denied")
                            }
                        }
                        // Hands the consent bundle to the analytics client
                        analytics.a.zzr(bundle)

                        // Starts SuspendAction case 22 with the consent host and listener in the
                        // captured coroutine scope, so it runs apart from this callback.
                        CoroutineLauncher.launch(scope, null, null, SuspendAction(consentHost, consentListener, null, 22), 3)

                        AppLovinPrivacySettings.setHasUserConsent(true, consentHost.context); // Set the user's consent to Applovin SDK.
                        PAGConfig.setPAConsent(1);
                        AdPrivacySettings.setCCPAStatus(true)
                        val obj = JSONObject()
                        try {
                            // JSONObject.put can throw JSONException; it is caught and printed so
                            // the remaining consent steps still run.
                            obj.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                            obj.put("gdpr", "1")
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                        val previousConsent = InMobiConsentStore.consentObject
                        // The SDK is told about the consent only if it is already initialized, but
                        // the object is stored in InMobiConsentStore in both cases.
                        if (InMobiSdk.isSDKInitialized()) {
                            InMobiSdk.updateGDPRConsent(obj)
                        }
                        InMobiConsentStore.consentObject = obj

                    }
                    ConsentResult.FAILED -> {
                        Log.d("MonetizationHandler", "initMonetization: consent failed")
                        onConsentFailed.invoke()
                    }
                }
                return Unit
            }

            2 -> {
                // Case 2 receives the trash folder path, creates the folder if absent, and runs
                // MoveToTrashTask on the selected files behind a progress dialog showing the
                // moving message.
                val hostActivity = firstArg as HostActivity
                val activity = thirdArg as NewPrivateFolderFilesActivity
                val selectedFiles = secondArg as ArrayList<*>
                val listener = fourthArg as TrashMoveListener
                val file = File(o1 as String)
                if (!file.exists()){
                    file.mkdirs()
                }
                val string = activity.getString(com.galtanex.recordaudio.R.string.moving_file_to_trash_folder)
                val prefs = activity.getPrefs()
                DialogUtils.showProgressDialog(hostActivity, string, prefs, false, MoveToTrashTask(activity, file, selectedFiles, hostActivity, listener, 1))
                return Unit



            }


            3 -> {
                        // Case 3 saves the skip-silence settings from a dialog; the values come
                        // from holders, so whatever they contain when the click happens is what
                        // gets written.
                        val fragment = firstArg as RecorderFragment
                        val skipSilences = thirdArg as IntHolder
                        val threshold = secondArg as LongHolder
                        val dialog = fourthArg as AppDialog
                        val view = o1 as View
                        // Each key is written with its own apply, and reload is called only after
                        // both writes.
                        fragment.preferenceStore().editor.putInt("skipSilences", skipSilences.value).apply()

                        fragment.preferenceStore().editor.putLong("skipSilencesThreshold", threshold.value).apply()
                        fragment.preferenceStore().reload()

                        // The status text changes only during an active session with a live
                        // recorder. Its color comes from the Day_Night preference and its wording
                        // from AppState.isRecording.
                        if (AppState.isRecordingActive) {
                            val appClass = fragment.recordingService()
                            val recordingService = appClass.recordingService
                            if (recordingService?.recorder != null) {
                                val binding = fragment.binding
                                binding.statusText.setTextColor(
                                    if (fragment.preferenceStore().prefs.getBoolean("Day_Night", false)) ContextColors.getColor(
                                        fragment.appContext,
                                        fragment.darkModeColor
                                    )
                                    else ContextColors.getColor(fragment.appContext, fragment.lightModeColor)
                                )
                                val isRecording = AppState.isRecording
                                val binding2 = fragment.binding
                                if (isRecording) {
                                    binding2.statusText.text = fragment.getString(com.galtanex.recordaudio.R.string.recording)
                                } else {
                                    binding2.statusText.text = fragment.getString(com.galtanex.recordaudio.R.string.paused_recording_text)
                                }
                            }
                        }

                        // Dismissal is skipped while the activity is finishing or destroyed, so
                        // the dialog's window is not touched during teardown.
                        if (!fragment.appContext.isFinishing && !fragment.appContext.isDestroyed) {
                            if (dialog.isShowing) {
                                AppUtils.dismissDialogSafely(dialog, fragment.appContext)
                            }
                        }

                        return Unit

            }


            4 -> {
                // Case 4 receives the chosen output directory, keeps it as the fragment's
                // savePath, and saves the live recording to outputDir/folderName/fileName.wav,
                // e.g. /sdcard/Rec, Voice and take1 give /sdcard/Rec/Voice/take1.wav.
                val fragment = firstArg as RecorderFragment
                val folderName = secondArg as String
                val sourceFile = thirdArg as File
                val fileName = fourthArg as String
                val outputDir = o1 as String
                fragment.savePath = outputDir
                val file = File("$outputDir/$folderName/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                if (sourceFile.nameWithoutExtension != fileName) {
                }
                val file1 = File("$file/$fileName.wav")
                // An existing target is never overwritten: the user gets a toast and recording
                // state is left untouched.
                if (file1.exists()) {
                    AppUtils.showToast(
                        fragment.appContext,
                        fragment.appContext.getString(com.galtanex.recordaudio.R.string.recording_exists)
                    )
                } else {
                    // isRecording is cleared before the recorder stops, so shared state already
                    // reads as not recording while the save runs.
                    AppState.isRecording = false
                    val appClass = fragment.recordingService()
                    val recordingService = appClass.recordingService
                    if (recordingService != null) {
                        val notificationHelper = fragment.notificationHelper
                        val string =
                            fragment.appContext.getString(com.galtanex.recordaudio.R.string.paused_recording_text)
                        val string2 =
                            fragment.appContext.getString(com.galtanex.recordaudio.R.string.resume)
                        // The notification switches to its paused text with a resume action before
                        // the recorder is stopped.
                        notificationHelper.updateNotification("com.galtanex.recordaudio_PAUSE", string, string2, "RESET", "Recorder")
                        val recorder = recordingService.recorder
                        if (recorder != null) {
                            // stopAndSave receives true, a SaveRecordingTask holding the source,
                            // folder and target files, and RecorderFragmentAction case 4.
                            recorder.stopAndSave(
                                true,
                                SaveRecordingTask(fragment, sourceFile, file, file1, null, 13),
                                RecorderFragmentAction(fragment, 4)
                            )
                        }
                        // The duration tracker is reset and the service is stopped even when the
                        // recorder was null.
                        recordingService.getDurationTracker().reset()
                        fragment.recordingService().recordingService?.stopRecording()
                    }
                }

                return Unit
            }


            5 -> {
                // Case 5 stores the chosen download location URI and display name, then closes the
                // picker dialog; the View argument is only type-checked.
                val settingsActivity = firstArg as SettingsActivityB
                val locationUri = secondArg as String
                val locationName = fourthArg as String
                val dialog = thirdArg as AppDialog

                o1 as View

                settingsActivity.getPrefs().editor.putString(
                    "downloadLocationUri",
                    locationUri
                ).apply();
                settingsActivity.getPrefs().editor.putString(
                    "downloadLocationName",
                    locationName
                ).apply();

                AppUtils.dismissDialogSafely(dialog, settingsActivity.getActivityContext());
                return Unit

            }

            6 -> {
                // Case 6 follows case 4 for VoiceChangerRecorderActivity, but logs an analytics
                // event before saving and does not record a save path.
                val folderName = secondArg as String
                val sourceFile = firstArg as File
                val fileName = fourthArg as String
                val voiceChanger = thirdArg as VoiceChangerRecorderActivity
                val outputDir = o1 as String
                val file = File("$outputDir/$folderName/")
                if (!file.exists()) file.mkdirs()
                val baseName: String = sourceFile.nameWithoutExtension
                if (baseName != fileName) {

                }
                val fullPath = File("$file/$fileName.wav")
                if (fullPath.exists()) {
                    AppUtils.showToast(
                        voiceChanger.getActivityContext(),
                        voiceChanger.getString(com.galtanex.recordaudio.R.string.recording_exists)
                    )
                } else {
                    AppState.isRecording = false
                    voiceChanger.appLogEvents.logEvent("vc_go_for_newFile_save")
                    val appClass = voiceChanger.mAppClass
                    val recordingService = appClass.recordingService
                    if (recordingService != null) {
                        val notificationHelper = voiceChanger.notificationHelper
                        val string =
                            voiceChanger.getString(com.galtanex.recordaudio.R.string.paused_recording_text)
                        val string2 =
                            voiceChanger.getString(com.galtanex.recordaudio.R.string.resume)
                        notificationHelper.updateNotification( "com.galtanex.recordaudio_PAUSE", string, string2, "RESET", "Recorder")
                        val recorder = recordingService.recorder
                        if (recorder != null) {
                            recorder.stopAndSave(
                                true,
                                VoiceChangerSaveTask(voiceChanger,outputDir,file,fullPath),
                                VoiceChangerAction(voiceChanger, 4)
                            )
                        }
                        recordingService.getDurationTracker().reset()
                        voiceChanger.mAppClass.recordingService?.stopRecording()
                    }
                }
                return Unit
            }

            else -> {
                // The default branch adds a named text file entry; the name is read from the
                // holder when the callback fires, so edits made after construction are used.
                val fragment = firstArg as VoiceToTextFragment
                val fileNameRef = thirdArg as ObjectHolder

                val path = secondArg as String
                val dialog = fourthArg as AppDialog
                o1 as Boolean
                val fileName = fileNameRef.value as String
                val lazyViewModel = fragment.viewModelLazy
                // Names compare ignoring case, so with Notes already saved a new notes is
                // rejected; the return exits invoke itself, not just the forEach lambda.
                lazyViewModel.value.savedFiles.value.forEach { existing ->
                    if (existing.fileName.equals(fileName, true)) {
                        if (fragment.isAdded) AppUtils.showToast(
                            fragment.appContext,
                            fragment.getString(com.galtanex.recordaudio.R.string.file_exists_same_name)
                        )
                        return Unit
                    }
                }
                val newFile = SavedTextFile(
                    fileName,
                    System.currentTimeMillis(),
                    0,
                    path, false
                )
                val value = lazyViewModel.value
                // SaveFileAction case 0 runs in viewModelScope, so the write belongs to the
                // ViewModel's lifetime rather than the fragment's.
                CoroutineLauncher.launch(value.viewModelScope, null, null, SaveFileAction(value, newFile, null, 0), 3)
                Log.d("VoiceToTextFragmentTAG", "saveDialogData:$newFile ")
                // Toast, list refresh and dismissal happen only while the fragment is attached
                // with a live binding; otherwise the save still proceeds and the dialog is left
                // open.
                if (fragment.isAdded && fragment.binding != null) {
                    Toast.makeText(fragment.appContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
                    fragment.refreshList()
                    dialog.dismiss()
                }
                return Unit
            }

        }

    }
}
