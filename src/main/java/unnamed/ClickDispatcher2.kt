/*
 * Turns a click into one of several screen actions, picked by the fixed `kind` given at
 * construction; `target` and `extra` are cast to whatever that branch needs, so a wrong pairing
 * throws ClassCastException on the first click. The list-row branches read the holder's position
 * first and do nothing when it is NO_POSITION, then look up the item in the adapter's list. Kinds
 * 1 and 2 disable the clicked view for a short time around their action. Kind 3 and every unlisted
 * kind focus a rename field and open the keyboard.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewLanguageActivity
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.ttv.TextToVoiceActivity
import com.inmobi.media.Nj
import com.inmobi.media.ads.network.inmobiJson.model.Image

// One click listener class shared by several screens; `kind` selects the behaviour.
class ClickDispatcher2(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // `kind` never changes after construction, so a listener instance takes the same branch on
        // every click.
        when (kind) {
            0 -> {
                val adapter = target as RecordingsAdapter
                val holder = extra as RecordingViewHolder
                // NO_POSITION means the row is not bound to a list entry at the moment, for
                // example while it is being removed.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.originalArrayList[holder.adapterPosition] as RecordingItem
                // The item is stored on the adapter before playback because the play call below
                // reads its path back through this field.
                adapter.newMyRecordingItemModel = item
                val player = adapter.player
                if (player != null) {
                    // Prepare and play run only when the adapter has a player; the playing flag
                    // and the redraw below happen in both cases.
                    MediaHelper.prepare(adapter.activity, item.path, RecordingsAdapterAction(adapter, 0))
                    MediaHelper.play(player, adapter.newMyRecordingItemModel.path)
                }
                adapter.newMyRecordingItemModel.isPlaying = true
                // The row redrawn is the one at adapter.playingPosition, not necessarily the row
                // that was clicked.
                adapter.notifyItemChanged(adapter.playingPosition)
            }
            1 -> {
                // Debounce: disable the view, run the action, re-enable after a delay
                val button = target as View
                // The action receives the clicked view `v`, which need not be the view being
                // disabled.
                val action = extra as (View) -> Unit
                button.isEnabled = false
                action(v)
                // A disabled view does not deliver clicks, so a second tap within the 1000 ms
                // window does not run the action again.
                button.postDelayed(DelayedViewAction(1, button), 1000L)
            }
            2 -> {
                val button = target as View
                val action = extra as ClickAction
                button.isEnabled = false
                action.invoke()
                // Same pattern as kind 1, but with a 250 ms window, posted on a main-thread
                // Handler rather than on the view.
                Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(2, button), 250L)
            }
            10 -> {
                val holder = target as FolderViewHolderCompat
                val adapter = extra as FileGridAdapter
                // bindingAdapterPosition is the row's position inside the adapter that bound it,
                // which is the index this adapter's own list expects.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val context = adapter.host as BaseActivity
                    // The folder's name and path come from the PvtFolderModel at the clicked row,
                    // "pvtSource" is always "Recordings", and "filePosition" carries the row
                    // index.
                    val intent = Intent(context, NewPrivateFolderFilesActivity::class.java)
                        .putExtra("pvtSource", "Recordings")
                        .putExtra("folderName", (adapter.originalArrayList[position] as PvtFolderModel).folderName)
                        .putExtra("folderPath", (adapter.originalArrayList[position] as PvtFolderModel).folderPath)
                        .putExtra("filePosition", position)
                    context.startActivity(intent)
                }
            }
            12 -> {
                val holder = target as RecordingsViewHolder
                val adapter = extra as TrashListAdapter
                val activity = adapter.hostFragment
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // Playback starts only while no recording is running; during a recording the
                    // user gets a toast and the recording dialog instead.
                    if (!AppState.isRecording) {
                        // The callback is built with this adapter and holder, so it has the
                        // clicked row available later.
                        MediaUtils.showStartingPlayer(adapter.hostFragment, adapter.originalArrayList, adapter.source, adapter.options, adapter.extras, DispatchFunction1(7, adapter, holder))
                    } else {
                        ToastUtils.show(adapter.hostFragment, R.string.voice_is_recording, activity)
                        AppUtils.showVoiceRecordingDialog(adapter.hostFragment, adapter.source)
                    }
                }
            }
            9 -> {
                val holder = target as FolderItemViewHolder
                val adapter = extra as FileGridAdapter
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.host as FolderItemClickListener
                    holder.adapterPosition
                    // The host of the adapter must implement FolderItemClickListener; it receives
                    // the FileItem at the clicked row.
                    listener.onItemClick(adapter.originalArrayList[holder.adapterPosition] as FileItem)
                }
            }
            8 -> {
                val holder = target as PlayingViewHolder
                val adapter = extra as RecordingListAdapter
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // The adapter's listener holds both the playing activity and the open playlist
                    // dialog.
                    val ah = adapter.listener as DataHolder2
                    val position = holder.adapterPosition
                    val record = adapter.originalArrayList[holder.adapterPosition] as RecordingItem
                    val act = ah.activity as NewPlayingActivity
                    // The index is written to the activity before startPlaybackAt reads it back,
                    // and the playlist dialog is dismissed before playback starts.
                    act.currentTrackIndex = position
                    AppUtils.dismissDialogSafely(ah.dialog as PlaylistDialog, act.activityContext)
                    NewPlayingActivity.startPlaybackAt(act, act.currentTrackIndex)
                }
            }
            6 -> {
                val holder = target as FolderViewHolder
                val adapter = extra as RecordingOptionsAdapter
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // optionsListener must be set before any click arrives; `!!` throws
                    // NullPointerException when it is null.
                    val listener = adapter.optionsListener!!
                    holder.adapterPosition
                    listener.onItemClick(adapter.originalArrayList[holder.adapterPosition] as FileItem)
                }
            }
            7 -> {
                // The clicked view is passed on together with both constructor values.
                Nj.a(target as Nj, extra as Image, v)
            }
            5 -> {
                val holder = target as ItemViewHolder
                val adapter = extra as MainTabsAdapter
                val items = adapter.listDiffer
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Each tab is copied before its flag changes, so the list the differ currently
                    // holds stays unchanged and the old and new selection can be compared.
                    val newList = items.currentList.map { it.copy() }
                    // Example: clicking row 2 of four tabs sets only tab 2 selected, clears the
                    // other three and leaves tab 2 in this holder.
                    val eo = DataHolder(0)
                    newList.forEachIndexed { i, tab ->
                        if (position == i) {
                            tab.isSelected = true
                            eo.value = tab
                        } else {
                            tab.isSelected = false
                        }
                    }
                    // The holder of the selected tab is passed along with the runnable so that
                    // code run after the submit can find it.
                    items.submitList(newList, DispatchRunnable(11, adapter, eo))
                }
            }
            11 -> {
                val activity = target as TextToVoiceActivity
                val t = extra as TextToVoiceBinding
                activity.sharedPref.editor.putBoolean("rewardUsedAfterAd", false).apply()
                val prefs = activity.sharedPref
                // The use counter goes up by one per click, for example from 4 to 5, and is read
                // back for the log line.
                val count = prefs.preferences.getInt("useCount", 0) + 1
                prefs.editor.putInt("useCount", count).apply()
                val newCount = activity.sharedPref.preferences.getInt("useCount", 0)
                BooleanHashCombiner.logValue(newCount, "onButtonClick:", "kkk")
                // Empty input stops here with a toast; only non-empty text shows the loading view
                // and starts speech setup.
                if (t.inputText.text.length > 0) {
                    activity.appLogEvents.logEvent("text_to_voice_start")
                    t.loadingView.visibility = View.VISIBLE
                    val context = activity.activityContext
                    // The TextToSpeech object is not kept here; its init listener gets the
                    // activity's existing tts, the text and two callbacks.
                    TextToSpeech(context, TtsInitListener(activity.tts, context, t.inputText.text.toString(), ActionFunction(activity, 6), DispatchFunction1(6, activity, t)))
                } else {
                    Toast.makeText(activity.activityContext, "Please enter the text first", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                val holder = target as LanguageViewHolder
                val adapter = extra as LanguageSelectorAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val itemModel = adapter.currentList[position] as LanguageSelectionModel
                    // Selection is shown and animation turned off before row 0 is redrawn.
                    adapter.showSelection = true
                    adapter.animEnabled = false
                    adapter.notifyItemChanged(0)
                    adapter.selectedCode = itemModel.shortFom.orEmpty()
                    adapter.onLanguageSelectedListener?.invoke(itemModel)
                    val listener = adapter.listener
                    if (listener != null) {
                        // The listener's target must be a NewLanguageActivity; its chosen code and
                        // name are set before updateContinueState runs.
                        val activity = listener.target as NewLanguageActivity
                        activity.selectedCode = itemModel.shortFom.orEmpty()
                        activity.selectedLangName = itemModel.langName
                        activity.isPreselected = true
                        activity.updateContinueState()
                        val languageAdapter = activity.adapter()
                        languageAdapter.animEnabled = false
                        languageAdapter.notifyItemChanged(0)
                        // Row 0 is redrawn first, then every row is refreshed.
                        activity.adapter().notifyDataSetChanged()
                        if (activity.fromScreen == "fromSplash") {
                            // This coroutine runs only when the screen was opened from the splash
                            // screen, and it is cancelled with the activity's lifecycle.
                            activity.lifecycleScope.launch(block = LanguageLoadCoroutine(activity, null, 0))
                        }
                        Log.d("refreshAdTest", "refresh new ad: ")
                    }
                }
            }
            3 -> {
                val binding = target as BottomSheetRenameBinding
                val activity = extra as InputController
                val editText = binding.editText
                // The field takes focus before the keyboard is requested.
                editText.requestFocus()
                activity.showKeyboard(editText)
                // The cursor goes to the end of the text, for example to index 4 for "memo"; `!!`
                // throws if the text is null.
                editText.setSelection(editText.text?.length!!)
            }
            else -> {
                val binding = target as BottomSheetRenameBinding
                val fragment = extra as VoiceToTextFragment
                val editText = binding.editText
                editText.requestFocus()
                // Same as kind 3, except the keyboard is opened through the fragment's
                // inputController.
                fragment.inputController.showKeyboard(editText)
                editText.setSelection(editText.text?.length!!)
            }
        }
    }
}
