/*
 * Runs one of several callbacks chosen by kind. Each takes a Boolean flag and a second value and
 * casts target and payload to the types its case expects. Kind 0 acts on an option chosen for one
 * recording. Kinds 1, 2 and 5 copy a loaded recording list into a screen's adapter, give it that
 * screen's view models, launchers and handler, and attach it to a RecyclerView. Kind 6 checks a
 * trim range and opens a naming sheet. The rest delete a file, show a message or reload playlists.
 * A target or payload of the wrong type for the kind fails with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import unnamed.BottomSheetRenameBinding as BottomSheetSpeachSaveBinding
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as AdCallback
import java.io.File
import unnamed.ActivityNewPrivateFolderFilesBinding as FileItemModel
import unnamed.PlaybackRunnable as AdapterAction
import unnamed.RecordingFilesFragment as ActivityProvider
import unnamed.TrimActivityBinding as TrimAudioBinding
import unnamed.ClickDispatcher2 as RenameClickListener
import unnamed.DialogActionListener as SaveRecordingClickListener

/**
 * kind is fixed at construction, so one instance always runs the same branch. target and payload
 * are untyped and are checked only by the casts inside that branch.
 */
class RecordingActionHandler(val kind: Int, val target: Any, val payload: Any) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val adapter = target as RecordingsAdapter2
                val data = payload as RecordingItem
                // p1 says whether the choice was confirmed and p2 is the chosen option's label.
                // When p1 is false nothing happens and Unit is returned.
                val isConfirmed = p1 as Boolean
                p2 as String
                if (isConfirmed) {
                    // The chosen item is set on the adapter before the label is matched, so it is
                    // in place whichever option runs.
                    adapter.newMyRecordingItemModel = data
                    val prefs = adapter.preferences
                    val context = adapter.hostFragment
                    // Options are matched by comparing p2 with localized strings, so the caller
                    // must pass the same resource text. A label that matches none of them does
                    // nothing.
                    when {
                        p2 == context.getString(R.string.continue_recording) -> {
                            // Continuing is refused while a recording is running or paused.
                            // Otherwise non-premium users first see the pro-features dialog, which
                            // gets fetchRecordingInfo as its callback, and premium users go
                            // straight to fetchRecordingInfo.
                            if (!AppState.isRecording && !AppState.isPaused) {
                                if (!prefs.isPremium()) {
                                    AppUtils.showProFeaturesDialog(context, context.getString(R.string.continue_recording), context.getString(R.string.continue_your_recording), adapter.storage) { adapter.fetchRecordingInfo() }
                                } else adapter.fetchRecordingInfo()
                            } else {
                                ToastUtils.show(context, R.string.voice_is_recording, context)
                            }
                        }

                        p2 == context.getString(R.string.trim_audio) -> {
                            // The trim screen receives the file path and its folder under these
                            // extra keys. Before the launch, the listener field is cast to
                            // SelectionListener and notified. playlistLauncher must already be
                            // set, as the list setup cases do, or the !! throws.
                            val intent = Intent(context, TrimAudioActivity::class.java)
                            intent.putExtra("mTrimmingFilePath", data.path)
                            intent.putExtra("mTrimmingFileParent", data.dirPath)
                            (adapter.adapterMyRecordingsListsGeneralInterfaceListeners as SelectionListener).notifyChanged()
                            adapter.playlistLauncher!!.launch(intent, null)
                        }

                        p2 == context.getString(R.string.share) -> RecorderUtils.shareAudioFile(context, "", File(data.path))
                        p2 == context.getString(R.string.set_as_ringtone) -> {
                            // From Android Q on, setting a ringtone needs the write-settings grant
                            // checked by canWrite. Without it a permission dialog is shown, whose
                            // callback runs a CallbackDispatcher. Older versions open the ringtone
                            // dialog directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (Settings.System.canWrite(context)) {
                                    AppUtils.showRingtoneDialog(context, prefs, data)
                                } else {
                                    AppUtils.showPermissionDialog(
                                        context,
                                        context.getString(R.string.manage_settings),
                                        context.getString(R.string.dialog_message_set_ringtone),
                                        context.getString(R.string.ok),
                                        R.drawable.permission_settings,
                                        prefs,
                                        { CallbackDispatcher(15, context, SettingsPermissionAction(3))(it) }
                                    )
                                }
                            } else {
                                AppUtils.showRingtoneDialog(context, prefs, data)
                            }
                        }

                        p2 == context.getString(R.string.save_to_files) -> {
                            adapter.newMyRecordingItemModel = data
                            // With legacy storage access the download dialog opens at once;
                            // otherwise write-storage permission is requested through the
                            // adapter's permission launcher.
                            val hasAccess = RecorderUtils.hasLegacyStorageAccess(context)
                            if (hasAccess) adapter.showDownloadingDialog() else (adapter.adapterStoragePermissionLauncher as ResultLauncher).launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
                        }
                    }
                }
                return Unit

            }

            1 -> {
                val activity = target as ActivityProvider
                val bind = payload as ListBinding
                p1 as Boolean
                var list = p2 as ArrayList<RecordingItem>

                // The adapter is refilled only while the fragment is added and not detached, but
                // the RecyclerView below is set up either way.
                if (!activity.isDetached && activity.isAdded){
                    // In voice-changer mode only items whose folder path contains "VoiceChanger"
                    // are kept. The match is case-sensitive, so a path such as
                    // /x/voicechanger/a.m4a is dropped.
                    if (activity.isVoiceChangerPrompt) {
                        val filteredList = ArrayList<RecordingItem>()

                        for ( item in list)
                        {
                            if (item.dirPath.contains("VoiceChanger"))
                            {
                                filteredList.add(item)
                            }
                        }

                        list = filteredList
                    }
                    // The empty view shows only when the list after filtering is empty, while the
                    // list itself is always made visible.
                    bind.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    bind.recyclerView.visibility = View.VISIBLE
                    val adapterLocal1 = activity.adapter
                    // Copy each item together with the state that the copy does not carry over
                    val copiedList = ArrayList<RecordingItem>(list.map { item ->
                        val copy = item.copy()
                        copy.isSelected = item.isSelected
                        copy.isExpanded = item.isExpanded
                        copy.isPlaying = item.isPlaying
                        copy.currentPosition = item.currentPosition
                        copy.progress = item.progress
                        copy.isBookmarked = item.isBookmarked
                        // Playback speed is not taken from the original; every copy starts at
                        // 1.0f.
                        copy.playbackSpeed = 1.0f
                        copy
                    })
                    val favouritesViewModel = activity.favouritesViewModel
                    val speechToTextViewModel = activity.speechToTextViewModel
                    val bookmarksViewModel = activity.bookmarksViewModel
                    val holder = DataHolder2(10, activity, bind)
                    val handler = activity.handler
                    val itemClickListener = activity.itemClickBinder
                    val selectionListener = activity.selectionBinder
                    // Values go into the adapter fields exactly as paired here, which do not
                    // follow the source names. Kind 0 reads fields of the same names back, casting
                    // adapterMyRecordingsListsGeneralInterfaceListeners to SelectionListener and
                    // adapterStoragePermissionLauncher to ResultLauncher.
                    adapterLocal1.favouritesViewModel = favouritesViewModel
                    adapterLocal1.adapterMyRecordingsListsGeneralInterfaceListeners = speechToTextViewModel
                    adapterLocal1.adapterStoragePermissionLauncher = bookmarksViewModel
                    adapterLocal1.listCallback = holder
                    adapterLocal1.handler = handler
                    adapterLocal1.playlistLauncher = itemClickListener
                    adapterLocal1.selectionListener = selectionListener
                    // allItems gets its own ArrayList while items is copiedList itself, so
                    // changing which items are shown leaves allItems whole. Both lists still hold
                    // the same copied objects.
                    adapterLocal1.allItems = ArrayList<RecordingItem>().apply { addAll(copiedList) }
                    adapterLocal1.items = copiedList
                    val context = adapterLocal1.hostFragment
                    // Colors are resolved from the adapter's hostFragment, so that field must
                    // already be set on the adapter.
                    adapterLocal1.blackColor = MediaUtils.getColorCompat(R.color.blackColor, context)
                    adapterLocal1.whiteColor = ContextCompat.getColor(context, R.color.white)
                    ContextCompat.getColor(context, R.color.highlight_grey_shade)
                    // The adapter callback is an AdapterAction built on this adapter with selector
                    // 16; kinds 2 and 5 use 18 and 11 for their adapters.
                    adapterLocal1.adapterCallback = AdapterAction(adapterLocal1, 16)
                }

                val rc = bind.recyclerView
                // A vertical, non-reversed list. A new layout manager is created on every call.
                val layoutManager = LinearLayoutManager(activity.activityContext,LinearLayoutManager.VERTICAL,false)

                rc.layoutManager = layoutManager
                rc.adapter = activity.adapter
                (rc.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

                Unit
            }

            2 -> {
                val bind = payload as FileItemModel
                p1 as Boolean
                val finalList: List<RecordingItem> = p2 as ArrayList<RecordingItem>
                val activity = target as NewPrivateFolderFilesActivity
                val adapter = activity.playlistAdapter
                // Items are copied as in kind 1, with playback speed reset to 1.0f, but no folder
                // filter and no lifecycle check are applied.
                val copiedList = finalList.map { item ->
                    val copy = item.copy()
                    copy.isSelected = item.isSelected
                    copy.isExpanded = item.isExpanded
                    copy.isPlaying = item.isPlaying
                    copy.currentPosition = item.currentPosition
                    copy.progress = item.progress
                    copy.isBookmarked = item.isBookmarked
                    copy.playbackSpeed = 1.0f
                    copy
                }
                val vm = activity.favouritesViewModel
                val vl = activity.bookmarksViewModel
                val tdvm = activity.speechToTextViewModel
                val dispatcher = EventDispatcher2(activity, 15)
                val handler = activity.mainHandler
                val pickFolderLauncher = activity.pickFolderLauncher
                val pickFileLauncher = activity.pickFileLauncher
                val folderName = activity.folderName
                // These values go into a different set of adapter fields than in kind 1. For
                // example, the pick-folder launcher goes into
                // adapterMyRecordingsListsGeneralInterfaceListeners and the dispatcher into
                // eventCallback, so keep the pairings as written.
                adapter.folderName = folderName
                adapter.favouritesViewModel = vm
                adapter.selectionListener = tdvm
                adapter.eventCallback = dispatcher
                adapter.handler = handler
                adapter.adapterStoragePermissionLauncher = vl
                adapter.adapterMyRecordingsListsGeneralInterfaceListeners = pickFolderLauncher
                adapter.allItems = ArrayList<RecordingItem>().apply { addAll(copiedList) }
                adapter.items = copiedList
                adapter.playlistLauncher = pickFileLauncher
                val context = adapter.hostFragment
                adapter.blackColor = MediaUtils.getColorCompat(R.color.blackColor, context)
                adapter.whiteColor = ContextCompat.getColor(context, R.color.white)
                ContextCompat.getColor(context, R.color.highlight_grey_shade)
                // selectedIndex is reset to 0 on every load, so an earlier selection position does
                // not survive a reload.
                adapter.selectedIndex = 0
                adapter.adapterCallback = AdapterAction(adapter, 18)

                val rc = bind.recyclerView
                val layoutManager = LinearLayoutManager(activity.activityContext)

                rc.layoutManager = layoutManager
                rc.adapter = activity.playlistAdapter
                (rc.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                Unit

            }

            3 -> {
                val index = payload as ExtraFieldHandler
                val filePath = target as File
                // When p1 is true and the file exists, it is deleted first. Either way the handler
                // then gets the same flag and message, so it runs even when nothing was deleted.
                val saveAsNew = p1 as Boolean
                val message = p2 as String
                if (saveAsNew && filePath.exists()) {
                    filePath.delete()
                }
                index(p1, message)
                Unit
            }

            4 -> {
                val binding = payload as ActivityViewBinding
                val updatePlaylists = p1 as Boolean
                val activity = target as PrivateFolderMainActivity
                // The message is always shown; playlists are reloaded into the binding only when
                // p1 is true.
                MediaUtils.showToastOnMain(activity.activityContext, p2 as String)
                if (updatePlaylists) {
                    activity.loadPlaylists(binding)
                }
                Unit

            }

            5 -> {
                val binding = payload as RenameDialogBinding
                val context = target as ShowImportedRecordingsActivity
                p1 as Boolean
                val finalList = p2 as ArrayList<RecordingItem>
                val adapter = context.recordingsAdapter
                // The copy matches kind 1, but this adapter has a field of its own for each view
                // model and launcher, and its colors come from hostActivity.
                val copiedList = ArrayList<RecordingItem>(finalList.map { item ->
                    val copy = item.copy()
                    copy.isSelected = item.isSelected
                    copy.isExpanded = item.isExpanded
                    copy.isPlaying = item.isPlaying
                    copy.currentPosition = item.currentPosition
                    copy.progress = item.progress
                    copy.isBookmarked = item.isBookmarked
                    copy.playbackSpeed = 1.0f
                    copy
                })
                val favouritesViewModel = context.favouritesViewModel
                val speechToTextViewModel = context.speechToTextViewModel
                val bookmarksViewModel = context.bookmarksViewModel
                val holder = DataHolder2(26, context, binding)
                val handler = context.mainHandler
                val audioPickerLauncher = context.audioPickerLauncher
                val folderPickerLauncher = context.folderPickerLauncher
                val documentPickerLauncher = context.documentPickerLauncher
                val permissionLauncher = context.permissionLauncher
                adapter.favouritesViewModel = favouritesViewModel
                adapter.speechToTextViewModel = speechToTextViewModel
                adapter.bookmarksViewModel = bookmarksViewModel
                adapter.listCallback = holder
                adapter.handler = handler
                adapter.audioPickerLauncher = audioPickerLauncher
                adapter.folderPickerLauncher = folderPickerLauncher
                adapter.permissionLauncher = permissionLauncher
                adapter.documentPickerLauncher = documentPickerLauncher
                adapter.allItems = ArrayList<RecordingItem>().apply { addAll(copiedList) }
                adapter.items = copiedList
                val hostActivity = adapter.hostActivity
                adapter.blackColor = MediaUtils.getColorCompat(R.color.blackColor, hostActivity)
                adapter.whiteColor = ContextCompat.getColor(hostActivity, R.color.white)
                ContextCompat.getColor(hostActivity, R.color.highlight_grey_shade)
                adapter.adapterCallback = AdapterAction(adapter, 11)

                // binding.recyclerView is cast to RecyclerView before use, and the adapter
                // attached is read again from the activity rather than from the local reference.
                val recyclerView = binding.recyclerView as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(context.activityContext)
                recyclerView.adapter = context.recordingsAdapter
                (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                Unit

            }

            6 -> {
                val view = target as TrimAudioBinding
                val trimmerActivity = payload as TrimAudioActivity
                val start = p1 as Float
                // p1 and p2 are waveform positions. positionToTime turns both into times and the
                // difference is truncated to an Int. For example, times 1000.0 and 1001.9 give 1,
                // which is too short, while 1000.0 and 1002.0 give 2.
                val startPos = view.waveform.positionToTime(start)
                val endPos = view.waveform.positionToTime(p2 as Float)
                val duration = (endPos - startPos).toInt()


                Log.d("cvv", "setClickListeners: startPos "+startPos)
                Log.d("cvv", "setClickListeners: endPos "+endPos)
                Log.d("cvv", "setClickListeners: fullTime "+duration)

                Log.d("cvv", "setClickListeners: startPos "+RecorderUtils.formatDurationEnglish(startPos.toLong()))
                Log.d("cvv", "setClickListeners: endPos "+RecorderUtils.formatDurationEnglish(endPos.toLong()))

                // Only a span above 1 opens the naming sheet; anything else shows the
                // minimum-duration toast.
                if (duration > 1) {
                    // Playback is paused first, but only when a player exists and is playing.
                    if (trimmerActivity.mediaPlayer != null && trimmerActivity.isPlaying) {
                        trimmerActivity.pausePlayback()
                    }
                    val context = trimmerActivity.activityContext
                    val hostPrefs = trimmerActivity.sharedPref
                    val manager = trimmerActivity.inputController
                    // The title passed to the save listener is RecorderUtils.pendingTag, then a
                    // slash, then the localized trimmer name.
                    val hostTitle = RecorderUtils.pendingTag + "/" + trimmerActivity.getString(R.string.audio_trimmer)
                    val callback = DispatchingLambda(
                        trimmerActivity,
                        13
                    )
                    // The sheet opens fully expanded and cannot be cancelled, so back presses and
                    // outside touches leave it open.
                    val dialog = BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    val binding = BottomSheetSpeachSaveBinding.inflate(context.layoutInflater)
                    dialog.setContentView(binding.root)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    // The confirm button is tinted from the "Colors" preference (0 when unset),
                    // mapped to a theme color resource. The cancel button's background gets a grey
                    // SRC_ATOP filter.
                    binding.btnYes.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        RecorderUtils.getThemeColorRes(hostPrefs.sharedPreferences.getInt("Colors", 0))
                    )
                    binding.btnNo.background.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.color_grey_negative),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // The name field starts as trim_1 with the cursor after its 6 characters; the
                    // emptiness check guards the !! on the text length.
                    binding.edtRecordingName.setText("trim_1")
                    if (!binding.edtRecordingName.text.isNullOrEmpty()) {
                        binding.edtRecordingName.setSelection(binding.edtRecordingName.text?.length!!)
                    }
                    // The confirm listener gets the binding, title, context, dialog and the
                    // DispatchingLambda with selector 13. Cancel gets a SheetClickListener with 4,
                    // and the rename icon a RenameClickListener with 3 and the input controller.
                    binding.btnYes.setOnClickListener(SaveRecordingClickListener(binding, hostTitle, context, dialog, callback))
                    binding.btnNo.setOnClickListener(SheetClickListener(context, dialog, 4))
                    binding.ivRenameRecording.setOnClickListener(RenameClickListener(3, binding, manager))
                    AppUtils.showBottomSheet(context, dialog, true, true, true)
                }else
                {
                    val toast = Toast.makeText(
                        trimmerActivity.activityContext,
                        trimmerActivity.getString(R.string.min_duration_of_trimmer),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
                Unit

            }

            7 -> {
                val bottomSheet = payload as AdCallback
                p1 as Boolean
                val message = p2 as String
                val fragment = target as BaseFragment

                // The sheet is dismissed before the message toast is shown, and both calls use the
                // fragment's application context.
                AppUtils.dismissSheetSafely(fragment.appContext, bottomSheet)
                MediaUtils.showToastOnMain(fragment.appContext, message)


                Unit
            }
            else -> {
                // Any kind not listed above lands here and acts like kind 3 with an
                // ActivityCallback3. The file is deleted when p1 is true and it exists, then the
                // callback always gets p1 and the message.
                val file = payload as ActivityCallback3
                val file1 = target as File
                val message = p2 as String
                if (p1 as Boolean && file1.exists()) {
                    file1.delete()
                }
                file(p1, message)
                Unit
            }
        }
    }
}
