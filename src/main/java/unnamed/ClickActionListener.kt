/*
 * Routes a view click to one of several actions chosen by kind, casting the three untyped
 * constructor slots to the types that branch expects. Kinds 0 to 3 dismiss a dialog through
 * DialogUtils and report a boolean to a callback, each in its own order. Kind 4 toggles the
 * skip-silence preference for purchasers and prepares a bottom sheet to configure it. Kind 5 plays
 * or pauses a recording row in RecordingsAdapter2, swapping the adapter's shared MediaPlayer when
 * a different row is tapped. Kind 6 forwards to TTWebsiteActivity, and any other kind validates a
 * rename title before passing it on to AdsLoader. Each kind must be built with matching slot
 * types, or its casts throw ClassCastException on the first click.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import unnamed.AppUtils as DialogUtils
import unnamed.DataHolder as Holder
import unnamed.ErrorReporter as ErrorUtils
import unnamed.ViewFinder as ViewLookup

/**
 * The meaning of target, companion and payload depends entirely on kind, and the slots are only
 * read inside onClick, so a wrong pairing is not caught at construction but when the view is
 * clicked.
 */
class ClickActionListener(
    val target: Any?,
    val companion: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    // Takes the activity before the dialog and stores them in the primary constructor's order.
    constructor(
        acceptClick: Function1<Boolean?, Unit?>,
        activity: Activity?,
        dialog: Dialog?,
        variant: Int,
    ) : this(acceptClick, dialog, activity, variant)

    /**
     * The clicked view v is used only by kind 6; every other branch acts on the constructor slots
     * alone.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Dismisses the dialog first and then reports success with an empty message, so the
            // callback runs after the dialog is already gone.
            0 -> {
                val self = target as TrimAudioActivity
                val dialog = companion as Dialog
                val onResult = payload as ActionRunnable
                DialogUtils.dismissDialogIfShowing(
                    self,
                    dialog,
                )
                onResult.invoke(true, "")
            }

            // Through the secondary constructor the dialog lands in companion and the activity in
            // payload, which is exactly how this branch reads them back.
            1 -> {
                val acceptClick = target as Function1<Boolean?, Unit?>
                val activity = payload as Activity
                val dialog = companion as Dialog
                // Unlike kind 0, the callback is told true before the dialog is dismissed, so it
                // runs while the dialog may still be showing.
                acceptClick.invoke(true)
                DialogUtils.dismissDialogIfShowing(
                    activity,
                    dialog,
                )
            }

            // Same order as kind 1, callback first and dismissal second, but with an
            // ActivityCallback2 as the callback and an ActivityContext as the host for the
            // dismissal.
            2 -> {
                val onResult = target as ActivityCallback2
                val onBilling = payload as ActivityContext
                val sheet = companion as Dialog
                onResult.invoke(true)
                DialogUtils.dismissDialogIfShowing(
                    onBilling,
                    sheet
                )
            }

            // The negative counterpart of kind 0: the bottom sheet is dismissed, then the action
            // receives false with an empty message.
            3 -> {
                val ctx = target as Activity
                val bs = companion as BottomSheetDialog
                val action = payload as Function2<Boolean?, String?, Unit?>
                DialogUtils.dismissDialogIfShowing(
                    ctx,
                    bs,
                )
                action.invoke(false, "")
            }

            // Only purchasers may change skip silence; anyone else sees the switch snapped back to
            // the stored state, a toast, and the purchase callback fired.
            4 -> {
                val self = target as RecorderFragment
                val isSkipApplied = companion as BooleanHolder
                val bindings = payload as SkipSilenceViewHolder
                if (self.preferenceStore().isPurchased()) {
                    // The switch, the SkippingSilence preference and the shared BooleanHolder all
                    // take the inverted value, keeping UI, storage and in-memory state in step;
                    // for example a holder of false makes all three true.
                    val wasSkipping = isSkipApplied.value
                    val newSkippingState = !wasSkipping
                    bindings.skipSwitch.isChecked = newSkippingState
                    self.preferenceStore().editor.putBoolean("SkippingSilence", newSkippingState)
                        .apply()
                    isSkipApplied.value = newSkippingState
                    // Turning skipping on opens the configuration sheet; turning it off only
                    // resets skipSilences to 0 and opens nothing.
                    if (!wasSkipping) {
                        self.colorRes = R.color.blackColor
                        // chosen and seekValue are mutable holders so the deferred task can read
                        // and update the threshold mode and value; the stored threshold falls back
                        // to 200 when skipSilencesThreshold was never written.
                        val chosen = IntHolder(0)
                        chosen.value = self.preferenceStore().selectedThreshold()
                        val seekValue = LongHolder()
                        seekValue.value = self.preferenceStore().preferences.getLong(
                            "skipSilencesThreshold",
                            200L,
                        )
                        // The sheet view is inflated with no parent and not attached, and is only
                        // set as the dialog's content once every required child is found.
                        val bsd = BottomSheetDialog(
                            self.requireActivity(),
                            R.style.Theme_NoWiredStrapInNavigationBar,
                        )
                        val sheetView = self.requireActivity().layoutInflater
                            .inflate(R.layout.bottom_sheet_skip_silences, null, false)

                        // Looks up every required child view; the id of the first missing one is reported.
                        var missingId = R.id.btnNo
                        val btnNo = ViewLookup.findChildView(R.id.btnNo, sheetView) as TextView?
                        if (btnNo != null) {
                            // missingId is moved forward just before each lookup, so whichever
                            // lookup returns null leaves its own id there; for example, if btnYes
                            // is absent the failure below names R.id.btnYes.
                            missingId = R.id.btnYes
                            val btnYes = ViewLookup.findChildView(R.id.btnYes, sheetView) as TextView?
                            if (btnYes != null) {
                                missingId = R.id.llBottom
                                // llBottom and viewOptionsTop are checked only for presence and
                                // are not stored in the binding.
                                if ((ViewLookup.findChildView(R.id.llBottom, sheetView) as LinearLayout?) != null) {
                                    missingId = R.id.ll_bs_seekbar
                                    val seekbarLayout = ViewLookup.findChildView(R.id.ll_bs_seekbar, sheetView) as LinearLayout?
                                    if (seekbarLayout != null) {
                                        missingId = R.id.rbAutomatic
                                        val rbAutomatic = ViewLookup.findChildView(R.id.rbAutomatic, sheetView) as RadioButton?
                                        if (rbAutomatic != null) {
                                            missingId = R.id.rbManual
                                            val rbManual = ViewLookup.findChildView(R.id.rbManual, sheetView) as RadioButton?
                                            if (rbManual != null) {
                                                missingId = R.id.rbOff
                                                val rbOff = ViewLookup.findChildView(R.id.rbOff, sheetView) as RadioButton?
                                                if (rbOff != null) {
                                                    missingId = R.id.rgSkipSilences
                                                    val group = ViewLookup.findChildView(R.id.rgSkipSilences, sheetView) as RadioGroup?
                                                    if (group != null) {
                                                        // The inflated root is cast to RelativeLayout
                                                        // without a check and later becomes the dialog's
                                                        // content view.
                                                        val rootLayout = sheetView as RelativeLayout
                                                        missingId = R.id.seekbarThreshold
                                                        val seekbar = ViewLookup.findChildView(R.id.seekbarThreshold, sheetView) as SeekBar?
                                                        if (seekbar != null) {
                                                            missingId = R.id.tvSkipSilenceDesc
                                                            val descView = ViewLookup.findChildView(R.id.tvSkipSilenceDesc, sheetView) as TextView?
                                                            if (descView != null) {
                                                                missingId = R.id.tvSkipSilenceHead
                                                                val headView = ViewLookup.findChildView(R.id.tvSkipSilenceHead, sheetView) as TextView?
                                                                if (headView != null) {
                                                                    missingId = R.id.tvThreshold
                                                                    val thresholdView = ViewLookup.findChildView(R.id.tvThreshold, sheetView) as TextView?
                                                                    if (thresholdView != null) {
                                                                        missingId = R.id.viewOptionsTop
                                                                        if (ViewLookup.findChildView<View>(R.id.viewOptionsTop, sheetView) != null) {
                                                                            // Reached only when all lookups succeeded; the
                                                                            // binding is filled with every found view so later
                                                                            // code can use them without further lookups.
                                                                            val bind = BottomSheetSkipSilencesBinding(0)
                                                                            bind.btnNo = btnNo
                                                                            bind.btnYes = btnYes
                                                                            bind.llBsSeekbar = seekbarLayout
                                                                            bind.rbAutomatic = rbAutomatic
                                                                            bind.rbManual = rbManual
                                                                            bind.rbOff = rbOff
                                                                            bind.rgSkipSilences = group
                                                                            bind.rootLayout = rootLayout
                                                                            bind.seekbarThreshold = seekbar
                                                                            bind.tvSkipSilenceDesc = descView
                                                                            bind.tvSkipSilenceHead = headView
                                                                            bind.tvThreshold = thresholdView
                                                                            bsd.setContentView(rootLayout)
                                                                            bsd.setCancelable(true)
                                                                            // Setup continues in DeferredTask, posted after 100
                                                                            // ms with the fragment, binding, both threshold
                                                                            // holders and the dialog; the return skips the
                                                                            // missing-view failure below.
                                                                            self.runDelayed(
                                                                                DeferredTask(self, bind, seekValue, bsd, chosen, 4),
                                                                                100L,
                                                                            )
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when some lookup returned null; the message gives the
                        // resource name of missingId, the first view that was not found.
                        ErrorUtils.fail(
                            "Missing required view with ID: " + sheetView.resources.getResourceName(missingId),
                        )
                    } else {
                        self.preferenceStore().editor.putInt("skipSilences", 0)
                            .apply()
                    }
                } else {
                    // Reverts the switch to the unchanged holder value, undoing the user's visual
                    // toggle, because nothing was written to preferences on this path.
                    bindings.skipSwitch.isChecked =
                        isSkipApplied.value
                    Toast
                        .makeText(
                            self.requireActivity(),
                            "Purchase First",
                            Toast.LENGTH_SHORT,
                        )
                        .show()
                    MediaUtils.purchaseCallback.onResult(true)
                }
            }

            // Clicks are ignored while the holder has no adapter position, and while a recording
            // is in progress only a message is shown.
            5 -> {
                val self = target as PrivateFileHolder
                val adapter = companion as RecordingsAdapter2
                val context = adapter.hostFragment
                val binding = payload as RecordingItemBinding
                if (self.adapterPosition != RecyclerView.NO_POSITION) {
                    if (MediaUtils.isRecording) {
                        val app = MediaUtils.items
                        MessageHelper.showMessage(context, R.string.voice_is_recording, context)
                    } else {
                        // The tapped item is taken from backupList at the holder's position;
                        // currentDuration holds the path of the item last loaded, so equality
                        // means the same row was tapped again.
                        adapter.newMyRecordingItemModel = (adapter.backupList!![self.adapterPosition])
                        if (adapter.currentDuration == (adapter.newMyRecordingItemModel.path)) {
                            val player = adapter.mediaPlayer
                            // Same row: if playing, clear the flag, refresh the row and pause;
                            // otherwise resume only when the file still exists, reapply the item's
                            // playback speed and schedule refreshTask in 200 ms.
                            if ((player != null && player.isPlaying)) {
                                adapter.newMyRecordingItemModel.isPlaying = false
                                adapter.notifyItemChanged(adapter.selectedPosition)
                                adapter.pauseMediaPlayerQuietly()
                            } else if (player != null && File(adapter.newMyRecordingItemModel.path).exists()) {
                                adapter.newMyRecordingItemModel.isPlaying = true
                                adapter.notifyItemChanged(adapter.selectedPosition)
                                adapter.mediaPlayer?.start()
                                RecorderUtils.setPlaybackSpeed(
                                    player,
                                    adapter.newMyRecordingItemModel.playbackSpeed,
                                )
                                adapter.adapterHandler.postDelayed(
                                    adapter.refreshTask,
                                    200L,
                                )
                            }
                        } else {
                            // Different row: first stop whichever item in backupList is flagged as
                            // playing, so at most one row shows the playing state, and cancel its
                            // pending refresh.
                            val pos =
                                adapter.backupList!!.indexOfFirst { it.isPlaying }
                            if (pos != -1) {
                                adapter.backupList!![pos].isPlaying = false
                                adapter.notifyItemChanged(pos)
                                adapter.pauseMediaPlayerQuietly()
                                adapter.adapterHandler.removeCallbacks(adapter.refreshTask)
                            }
                            // The new row becomes the selection and its path is stored in
                            // currentDuration before loading, so the next tap on it takes the
                            // same-row branch.
                            adapter.selectedPosition =
                                (self.adapterPosition)
                            adapter.currentDuration =
                                adapter.newMyRecordingItemModel.path
                            try {
                                // A player with a partial wake lock and music audio attributes is
                                // built only if the adapter holds none; any exception is printed
                                // and otherwise ignored.
                                if ((adapter.mediaPlayer == null)) {
                                    adapter.mediaPlayer = MediaPlayer().apply {
                                        setWakeMode(
                                            context,
                                            PowerManager.PARTIAL_WAKE_LOCK,
                                        )
                                        setAudioAttributes(
                                            AudioAttributes
                                                .Builder()
                                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                .build(),
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // When the file exists, whatever player the adapter holds is released
                            // and replaced by one from MediaPlayer.create for that path; create
                            // may return null, which the safe calls below tolerate.
                            if (File(adapter.newMyRecordingItemModel.path).exists()) {
                                adapter.mediaPlayer?.release()
                                adapter.mediaPlayer = MediaPlayer
                                    .create(
                                        context,
                                        Uri.parse(adapter.newMyRecordingItemModel.path),
                                    )
                                // The error and completion listeners get both the adapter and this
                                // row's binding, while the prepared listener gets only the
                                // adapter.
                                adapter.mediaPlayer?.setOnErrorListener(
                                    MediaErrorListener(4, adapter, binding),
                                )
                                adapter.mediaPlayer?.setOnPreparedListener(
                                    MediaPreparedListener(adapter, 5),
                                )
                                adapter.mediaPlayer?.setOnCompletionListener(
                                    MediaCompletionListener(5, adapter, binding),
                                )
                            }
                        }
                    }
                }
            }

            // Passes the three slots and the clicked view unchanged to TTWebsiteActivity.a.
            6 -> {
                TTWebsiteActivity
                    .a(
                        target as TTWebsiteActivity?,
                        companion as com.bytedance.sdk.openadsdk.core.uq.uq?,
                        payload as com.bytedance.sdk.openadsdk.core.model.wp?,
                        v,
                    )
            }

            else -> {
                // Any other kind handles the rename sheet: the title starts empty and takes the
                // trimmed edit text, with null text also leaving it empty.
                val binding = target as BottomSheetRenameBinding
                val self = companion as VoiceToTextFragment
                val sheet =
                    payload as BottomSheetDialog
                val title = Holder(0)
                title.value = ""
                val text = binding.editText.text
                if ((text != null)) {
                    title.value = text.toString().trim()
                } else {
                    title.value = ""
                }

                // A non-empty title is handed to AdsLoader.load under the key Voice_To_Save with
                // an ActionLambda carrying the fragment, title holder, current transcript text and
                // sheet; for example, "  memo " becomes "memo", while a title of only spaces trims
                // to empty.
                if ((title.value as CharSequence).isNotEmpty()) {
                    val name = self.binding!!.tvSpeakToText.text.toString()
                    AdsLoader.load(
                        self.requireContext(),
                        "Voice_To_Save",
                        null,
                        null,
                        ActionLambda(self, title, name, sheet, 7),
                        14,
                    )
                } else {
                    // An empty title only shows the Please_write_name message on the main thread,
                    // and the sheet stays open.
                    val items = MediaUtils.items
                    MediaUtils.showToastOnMain(
                        self.requireActivity(),
                        self.getString(R.string.Please_write_name),
                    )
                }
            }
        }
    }
}
