/*
 * Routes every broadcast this receiver gets to one of five handlers, chosen by the integer type
 * fixed at construction, and casts the stored target to the class that handler expects. Type 0
 * forwards to a generic target, type 1 rebuilds audio capabilities from the intent, type 2 turns
 * power, battery-level and storage actions into a boolean tracker state, and type 3 recomputes a
 * network type code for a monitor. Type 4 and any other value drive two recorder screens, a
 * fragment and a voice changer activity, from extras on one intent: an amplitude tick plus at most
 * one command such as start, save, discard, resume or pause. The receiver keeps no state of its
 * own; debounce time, pending marks and bindings live on the targets.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat as ContextColorCompat
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView

/**
 * Broadcast receiver shared by several owners; [type] selects how a broadcast is handled for [target].
 */
public class AppBroadcastReceiver(val target: Any, val type: Int) : BroadcastReceiver() {
    /**
     * A target that does not match the class its type expects fails with a ClassCastException at
     * the cast, so every construction must pair type and target consistently. Each branch returns
     * on its own, and nothing runs after the outer when.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            0 -> {
                (target as BroadcastTarget).handleBroadcast()
                return
            }
            1 -> {
                // Skips the sticky value replayed at registration time, so the watcher hears only
                // changes that arrive after it registered.
                if (isInitialStickyBroadcast()) {
                    return
                }
                val watcher = target as AudioCapabilitiesWatcher
                // Builds a capabilities value from the intent together with the watcher's own
                // attributes and routed device, then pushes it straight into the watcher. The
                // casts require those fields to hold these holder types.
                watcher.onCapabilitiesChanged(AudioCapabilitiesHelper.fromIntent(context, intent, watcher.attributes as AudioAttributesHolder, watcher.routedDevice as AudioDeviceHolder))
                return
            }
            2 -> {
                val tracker = target as ConstraintReceiverTracker
                // trackerType picks which action set applies: 0 follows charging, 1 follows
                // battery level, and anything else follows storage level. Each tracker gets true
                // for the good state and false for the bad one.
                when (tracker.trackerType) {
                    0 -> {
                        // A missing action ends handling quietly, while the intent itself is
                        // asserted non-null.
                        val action = intent!!.action ?: return
                        LogManager.get().debug(BatteryChargeTracker.TAG, "Received $action")
                        // The newer charging actions and the older power connect actions map to
                        // the same states, so either source flips the tracker. Unknown actions
                        // leave it unchanged.
                        when (action) {
                            "android.os.action.DISCHARGING", "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.setState(false)
                            "android.os.action.CHARGING", "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.setState(true)
                            else -> {}
                        }
                        return
                    }
                    1 -> {
                        if (intent!!.action == null) {
                            return
                        }
                        LogManager.get().debug(BatteryNotLowTracker.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            // Switching on hashCode only narrows the choice. The equals check
                            // inside each branch confirms the exact action, because distinct
                            // strings can share a hash, and a mismatch returns without touching
                            // the state.
                            when (action.hashCode()) {
                                -1980154005 -> {
                                    if (!action.equals("android.intent.action.BATTERY_OKAY")) {
                                    } else {
                                        tracker.setState(true)
                                    }
                                    return
                                }
                                490310653 -> {
                                    if (!action.equals("android.intent.action.BATTERY_LOW")) {
                                    } else {
                                        tracker.setState(false)
                                    }
                                    return
                                }
                                else -> return
                            }
                        }
                    }
                    else -> {
                        if (intent!!.action == null) {
                            return
                        }
                        LogManager.get().debug(StorageNotLowTracker.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            // Same hash-then-equals pattern as the battery branch: storage low
                            // gives false and storage OK gives true.
                            when (action.hashCode()) {
                                -1181163412 -> {
                                    if (!action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    } else {
                                        tracker.setState(false)
                                    }
                                    return
                                }
                                -730838620 -> {
                                    if (!action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    } else {
                                        tracker.setState(true)
                                    }
                                    return
                                }
                                else -> return
                            }
                        }
                        return
                    }
                }
                return
            }
            3 -> {
                val monitor = target as NetworkTypeMonitor
                // The network code falls back to 0 when the connectivity service is absent or when
                // reading the active network throws SecurityException. It is 1 when no network is
                // connected.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                val networkType = if (connectivityManager != null) {
                    try {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo == null || !networkInfo.isConnected) {
                            1
                        } else {
                            // Mapping works in two stages: the network type picks a group, and for
                            // types 0, 4 and 5 the subtype picks the code. For example, type 0
                            // with subtype 13 yields 5, type 0 with subtype 2 yields 3, and type 9
                            // yields 7; unlisted types give 8 and unlisted subtypes give 6.
                            when (networkInfo.type) {
                                0, 4, 5 -> {
                                    when (networkInfo.subtype) {
                                        1, 2 -> 3
                                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                        13 -> 5
                                        18 -> 2
                                        // Subtype 20 depends on PlatformInfo.sdkInt: below 29 it
                                        // yields 0, and from 29 on it yields 9.
                                        20 -> if (PlatformInfo.sdkInt < 29) 0 else 9
                                        else -> 6
                                    }
                                }
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        }
                    } catch (e: SecurityException) {
                        0
                    }
                } else {
                    0
                }
                // Only code 5 with a PlatformInfo.sdkInt of 31 or more takes the telephony path.
                // Every other result is published to the monitor immediately.
                if (PlatformInfo.sdkInt < 31 || networkType != 5) {
                    NetworkTypeMonitor.updateNetworkType(monitor, networkType)
                    return
                }
                try {
                    val telephonyManager = context.getSystemService("phone") as TelephonyManager
                    val callback = NetworkDisplayCallback(monitor)
                    // The callback is registered on the main executor and then unregistered.
                    // Whatever it reports to the monitor is up to NetworkDisplayCallback.
                    telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                    telephonyManager.unregisterTelephonyCallback(callback)
                    return
                } catch (e: RuntimeException) {
                    // If registering fails with any RuntimeException, which includes
                    // SecurityException, the monitor still receives code 5.
                    NetworkTypeMonitor.updateNetworkType(monitor, 5)
                    return
                }
            }
            4 -> {
                val fragment = target as RecorderFragment
                // binding is asserted non-null up front, outside the try below. It is reused by
                // the START, BATTERY_CHANGED and SILENCE_DETECTED branches.
                val binding = fragment.binding!!
                val statusText = binding.tvRecordingStatus
                if (intent != null) {
                    // The last matching extra in this order wins, as in the label logged below
                    val keys = arrayOf(
                        "com.galtanex.recordaudio_PAUSE",
                        "com.galtanex.recordaudio_RESUME",
                        "com.galtanex.recordaudio_DISCARD",
                        "com.galtanex.recordaudio_SAVE",
                        "com.galtanex.recordaudio_START",
                        "com.galtanex.recordaudio_SHOW_TIME"
                    )
                    // received is the first key, in array order, that the intent carries. It is
                    // only logged and does not steer which branch runs.
                    val received = keys.find { intent.hasExtra(it) } ?: ""
                    Log.d("cvv", "-----------------onReceive1:------------------- $received")
                    // Any exception inside the handling is caught and dropped, so a failure ends
                    // the remaining steps for this intent without onReceive throwing.
                    try {
                        // SHOW_TIME is checked on its own, outside the command chain below. An
                        // intent carrying both SHOW_TIME and a command therefore runs both, with
                        // the amplitude update first.
                        if (intent.hasExtra("com.galtanex.recordaudio_SHOW_TIME")) {
                            val currentBinding = fragment.binding!!
                            val service = (fragment.requireActivity().application as AppClass).recordingService
                            // Without a recording service in the application object, no amplitude
                            // is drawn and no storage check is made.
                            if (service != null) {
                                try {
                                    // The UI runnable and the storage check run in their own try,
                                    // so a failure there does not stop the amplitude update.
                                    fragment.requireActivity().runOnUiThread(DispatchRunnable(21, fragment, currentBinding))
                                    RecorderUtils.checkStorageSpace(fragment.coroutineHelper(), fragment.adManager(), RecordingCallback(fragment, 13))
                                } catch (e: Exception) {
                                }

                                val durationTime = intent.getLongExtra("durationTime", 0)
                                val durationFormattedTime = intent.getStringExtra("durationFormattedTime").toString()
                                val amplitudeSource = service.amplitudeSource
                                if (amplitudeSource != null) {
                                    val samples = amplitudeSource.samples as ShortArray
                                    var maxSample: Short = 0
                                    // Finds the largest sample starting from 0, so negative
                                    // samples never win. For samples -300, 120, 80 the peak is
                                    // 120, and an all-negative buffer gives 0.
                                    for (i in samples.indices) {
                                        if (samples[i] >= maxSample) {
                                            maxSample = samples[i]
                                        }
                                    }
                                    val maxAmplitude = maxSample.toDouble()
                                    // Peaks of 0 or 1 are not drawn, so silence adds no bar.
                                    if (maxAmplitude > 1.0) {
                                        // A pending mark request is consumed once: the peak is
                                        // halved (120 draws as 60) and flagged, and a bookmark
                                        // named from pendingTitle is inserted at the head of the
                                        // shared selected list. The playlist is then refreshed and
                                        // scrolled to that first row.
                                        if (fragment.addMarkRequested) {
                                            fragment.addMarkRequested = false
                                            currentBinding.recordingView.addAmplitude((maxAmplitude / 2).toInt(), durationTime, durationFormattedTime, true)
                                            MediaUtils.selectedFiles.add(0, BookmarksModel(durationTime, "Mark_" + fragment.pendingTitle))
                                            fragment.playlistAdapter?.notifyDataSetChanged()
                                            currentBinding.rvPlaylistDirs.scrollToPosition(0)
                                        } else {
                                            currentBinding.recordingView.addAmplitude(maxAmplitude.toInt(), durationTime, durationFormattedTime, false)
                                        }
                                    }
                                }
                            }
                        }

                        // Only the first matching command in this chain runs, in the order START,
                        // SAVE, DISCARD, RESUME, PAUSE, BATTERY_CHANGED, SILENCE_DETECTED.
                        if (intent.hasExtra("com.galtanex.recordaudio_START")) {
                            RecorderFragment.showRecordingStartedUi(fragment)
                            RecorderUtils.applyKeepScreenOn(fragment.requireActivity(), fragment.preferenceStore)
                            // Switching to tab 0 is best effort. If the activity is not a
                            // MainScreenActivity, the cast fails inside this try and the start UI
                            // still finishes.
                            try {
                                (fragment.requireActivity() as MainScreenActivity).changeTab(0, "")
                            } catch (e: Exception) {
                            }

                            val startHint = binding.tvStartRecordingMessage
                            startHint.setVisibility(8)
                        } else if (intent.hasExtra("com.galtanex.recordaudio_SAVE")) {
                            val currentBinding = fragment.binding!!
                            val saveButton = currentBinding.ivHomeSave
                            // Saving goes through the save button's own click handler, and the
                            // screen then moves to tab 0.
                            saveButton.performClick()
                            (fragment.requireActivity() as MainScreenActivity).changeTab(0, "")
                        } else if (intent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
                            // DISCARD, RESUME and PAUSE share one 500 ms debounce on
                            // fragment.elapsedBase, so a command within 500 ms of the last
                            // accepted one is ignored. For example, with elapsedBase at 10000, a
                            // resume at 10300 is dropped, while one at 10600 is accepted and moves
                            // elapsedBase to 10600.
                            if (SystemClock.elapsedRealtime() - fragment.elapsedBase < 500) {
                                return
                            }
                            fragment.elapsedBase = SystemClock.elapsedRealtime()
                            try {
                                (fragment.requireActivity() as MainScreenActivity).changeTab(0, "")
                            } catch (e: Exception) {
                            }
                            fragment.discardRecording()
                        } else if (intent.hasExtra("com.galtanex.recordaudio_RESUME")) {
                            if (SystemClock.elapsedRealtime() - fragment.elapsedBase < 500) {
                                return
                            }
                            fragment.elapsedBase = SystemClock.elapsedRealtime()
                            try {
                                (fragment.requireActivity() as MainScreenActivity).changeTab(0, "")
                            } catch (e: Exception) {
                            }

                            val message = fragment.requireActivity().getString(R.string.recording_resumed)
                            MediaUtils.showToastOnMain(fragment.requireActivity(), message)
                            fragment.resumeRecording()
                        } else if (intent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
                            // PAUSE stamps elapsedBase after the tab switch rather than before it.
                            // No early return sits between them, so the stamp is still recorded.
                            if (SystemClock.elapsedRealtime() - fragment.elapsedBase < 500) {
                                return
                            }
                            try {
                                (fragment.requireActivity() as MainScreenActivity).changeTab(0, "")
                            } catch (e: Exception) {
                            }
                            fragment.elapsedBase = SystemClock.elapsedRealtime()

                            val message = fragment.requireActivity().getString(R.string.paused_recording_text)
                            MediaUtils.showToastOnMain(fragment.requireActivity(), message)
                            fragment.pauseRecording("com.galtanex.recordaudio_PAUSE")
                        } else if (intent.hasExtra("com.galtanex.recordaudio_BATTERY_CHANGED")) {
                            val batteryManager = fragment.batteryManager
                            val scope = fragment.coroutineHelper()
                            val dispatcher = fragment.adManager()
                            // The battery manager, the results of the fragment's coroutineHelper
                            // and adManager, and a view holder over the silence switch and the
                            // battery warning text are packed into one suspend block. That block
                            // is launched on the scope returned by coroutineHelper.
                            val block = MultiTaskSuspendLambda(batteryManager, dispatcher, CallbackDispatcher2(SkipSilenceViewHolder(binding.mSwitchSilence, binding.tvBatteryWarning), 21), null, 10)
                            CoroutineLauncher.launch(scope, null, null, block, 3)
                        } else if (intent.hasExtra("com.galtanex.recordaudio_SILENCE_DETECTED")) {
                            // Silence updates apply only while MediaUtils.isSelectionMode is set;
                            // otherwise they are ignored.
                            if (MediaUtils.isSelectionMode) {
                                // A positive silenceTime shows the status line, and only while
                                // recording does it turn red and read as skipping silence. Zero or
                                // a missing extra takes the reset path.
                                if (intent.getLongExtra("silenceTime", 0) > 0) {
                                    MediaUtils.setViewVisible(statusText, true)
                                    if (AppState.isRecording) {
                                        val activity = fragment.requireActivity()
                                        val colorRes = R.color.redColor
                                        statusText.setTextColor(ContextColorCompat.getColor(activity, colorRes))
                                        statusText.setText(fragment.getString(R.string.skipping_silence))
                                    }
                                } else {
                                    statusText.setVisibility(8)

                                    val activity = fragment.requireActivity()
                                    // The Day_Night preference, false when unset, chooses
                                    // lightModeColor or darkModeColor for the restored text.
                                    var colorRes = if (!fragment.preferenceStore.preferences.getBoolean("Day_Night", false)) {
                                        fragment.lightModeColor
                                    } else {
                                        fragment.darkModeColor
                                    }
                                    statusText.setTextColor(ContextColorCompat.getColor(activity, colorRes))

                                    if (MediaUtils.isSelectionMode) {
                                        val service = (fragment.requireActivity().application as AppClass).recordingService
                                        // The status text is restored only when the service has a
                                        // recording session. It reads as recording or paused
                                        // according to AppState.isRecording.
                                        if (service?.recordingSession != null) {
                                            if (AppState.isRecording) {
                                                statusText.setText(fragment.getString(R.string.recording))
                                            } else {
                                                statusText.setText(fragment.getString(R.string.paused_recording_text))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                return
            }
            else -> {
                // Any type above 4 treats the target as the voice changer recorder activity. It
                // gets the same amplitude and command handling, but without marks, debounce or tab
                // switching.
                val activity = target as VoiceChangerRecorderActivity
                val binding = activity.mBinding
                if (intent != null) {
                    val keys = arrayOf(
                        "com.galtanex.recordaudio_SHOW_TIME",
                        "com.galtanex.recordaudio_START",
                        "com.galtanex.recordaudio_SAVE",
                        "com.galtanex.recordaudio_DISCARD",
                        "com.galtanex.recordaudio_RESUME",
                        "com.galtanex.recordaudio_PAUSE"
                    )
                    keys.find { intent.hasExtra(it) }
                    try {

                        if (intent.hasExtra("com.galtanex.recordaudio_SHOW_TIME")) {
                            val appClass = activity.mAppClass
                            val service = appClass.recordingService

                            if (service != null) {
                                try {
                                    // The storage check uses the activity's own ioScope and
                                    // mainDispatcher and sits in its own try, so its failure still
                                    // lets the amplitude draw.
                                    RecorderUtils.checkStorageSpace(activity.ioScope, activity.mainDispatcher, ActionCallback(activity, 14))
                                } catch (e: Exception) {
                                }

                                val durationTime = intent.getLongExtra("durationTime", 0)
                                val durationFormattedTime = intent.getStringExtra("durationFormattedTime").toString()
                                val amplitudeSource = service.amplitudeSource
                                if (amplitudeSource != null) {
                                    val samples = amplitudeSource.samples as ShortArray
                                    var maxSample: Short = 0

                                    for (i in samples.indices) {
                                        if (samples[i] >= maxSample) {
                                            maxSample = samples[i]
                                        }
                                    }

                                    // Same peak rule as the fragment path: the largest
                                    // non-negative sample is drawn only when above 1, and it is
                                    // never halved or marked here.
                                    val maxAmplitude = maxSample.toDouble()
                                    if (maxAmplitude > 1.0) {
                                        // The binding's record view must be an AudioRecordView;
                                        // any other type throws and is swallowed by the outer
                                        // catch.
                                        val recordView = binding.recordView as AudioRecordView

                                        recordView.addAmplitude(maxAmplitude.toInt(), durationTime, durationFormattedTime, false)
                                    }
                                }
                            }
                        }

                        if (intent.hasExtra("com.galtanex.recordaudio_START")) {
                            VoiceChangerRecorderActivity.showRecordingStarted(activity)
                            RecorderUtils.applyKeepScreenOn(activity.getActivityContext(), activity.getSharedPref())

                            val startHint = binding.startHint as ImageView
                            startHint.setVisibility(8)
                        } else if (intent.hasExtra("com.galtanex.recordaudio_SAVE")) {
                            val saveButton = binding.saveButton as ImageView
                            saveButton.performClick()
                        } else if (intent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
                            // Discard here opens a dialog through the activity instead of
                            // discarding directly.
                            activity.showDiscardDialog()
                        } else if (intent.hasExtra("com.galtanex.recordaudio_RESUME")) {
                            // Resume and pause show their toast through the activity context
                            // before changing the recording state.
                            val activityContext = activity.getActivityContext()
                            val message = activity.getString(R.string.recording_resumed)
                            MediaUtils.showToastOnMain(activityContext, message)
                            activity.resumeRecording()
                        } else if (intent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
                            val activityContext = activity.getActivityContext()
                            val string = activity.getString(R.string.paused_recording_text)
                            MediaUtils.showToastOnMain(activityContext, string)
                            activity.pauseRecording("com.galtanex.recordaudio_PAUSE")
                        }
                    } catch (e: Exception) {
                    }
                }
                return
            }
        }
    }
}
