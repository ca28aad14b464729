/*
 * A callback bound to FavouritesRecorderFilesFragment uses its kind to choose one of four
 * reactions to a single untyped argument. Kind 0 refreshes the favourites adapter when it receives
 * a name that differs from the fragment's param1. Kind 1 opens the app's system settings page when
 * it receives true. Kind 2 and every other kind rebuild the fragment's shared name1 list from a
 * list of recordings. They fill each item's size, date, time, duration, favourite flag, speech
 * text and label, then pass the list to the adapter. While a rebuild runs, adapterInitialized is
 * true and the loading view is visible, and the end of the branch resets both.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtanex.recordaudio.R
import java.util.Date

class RecordingListCallback (
  private val owner: FavouritesRecorderFilesFragment,
  private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(param1: Any?) {
    when (kind) {
      0 -> {
        val fileName = param1 as String
        // An equal name, or a missing adapter, leaves the list untouched.
        if (fileName != owner.param1 && owner.myFavouritesFilesAdapter != null) {
          owner.myFavouritesFilesAdapter!!.refresh()
        }
      }
      1 -> {
        val isAll = param1 as Boolean
        val fragment = owner
        // A false argument does nothing.
        if (isAll) {
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
          intent.data = uri
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          // Settings opens only if some activity resolves the intent, and PermissionFlags records
          // the opening only in that case.
          if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            PermissionFlags.setSettingsOpened(true)
            fragment.requireActivity().startActivity(intent)
          }
        }
      }
      2 -> {
        val recordingList = param1 as List<RecordingItem>
        owner.adapterInitialized = true
        owner.binding.loadingView.visibility = View.VISIBLE
        val items = owner.name1
        // name1 is cleared and refilled in place, so the adapter receives the same list object on
        // every rebuild.
        items.clear()
        // Under the voice-to-text category only items in VoiceToText pass. Under the recorder
        // files category every item outside VoiceToText and ImportedAudios passes. Any other
        // category keeps nothing.
        for (recordingItem in recordingList) {
          // Keeps only the recordings that belong to the selected category
          if (if (owner.selectedCategory == owner.requireActivity().getString(R.string.Voice_To_Text_Files))
              recordingItem.dirFileName == "VoiceToText"
            else owner.selectedCategory == owner.requireActivity().getString(R.string.recorder_files) &&
              recordingItem.dirFileName != "VoiceToText" && recordingItem.dirFileName != "ImportedAudios"
          ) {
            // The holders give the callbacks below a place to write their results. The values are
            // read once the calls return, so an item keeps false and -1 unless a callback has
            // written by then.
            val isInFavouritesHolder = BooleanHolder(false)
            val labelValueHolder = IntHolder(0)
            labelValueHolder.value = -1
            val filesViewModel = owner.recorderFilesViewModel
            val path = recordingItem.path
            val timestamp = recordingItem.modified
            val renaming = filesViewModel.isRenaming(
              path,
            )
            val audioNotes: String
            val playAudio: String
            if (owner.audioViewModel.hasSpeechText(recordingItem.path)) {
              audioNotes = owner.audioViewModel.getSpeechText(recordingItem.displayName)
              playAudio = owner.audioViewModel.getSpeechLanguage(recordingItem.displayName)
              // The label index is resolved from the speech language string; recordings without
              // speech text keep -1.
              FileUtils.resolveLabel(owner.requireActivity(), playAudio, IntResultCallback(labelValueHolder, 6))
            } else {
              audioNotes = ""
              playAudio = ""
            }
            owner.recorderFilesViewModel.loadFavourite(recordingItem.path, ResultCallback2(isInFavouritesHolder, 3))
            val formattedFileSize = Formatter.formatFileSize(owner.requireActivity(), recordingItem.fileSize)
            recordingItem.size = formattedFileSize
            // Date and time both come from the same modified timestamp, and the time uses a
            // 12-hour clock with an AM/PM marker.
            var date = DateFormat.format("dd/MM/yyyy", Date(timestamp)).toString()
            recordingItem.date = date
            recordingItem.time = DateFormat.format("hh:mm a", Date(timestamp)).toString()
            recordingItem.durationText = FileUtils.formatDurationEnglish(recordingItem.duration)
            recordingItem.isFavourite = isInFavouritesHolder.value
            recordingItem.labelValue = labelValueHolder.value
            recordingItem.notes = audioNotes
            recordingItem.label = playAudio
            recordingItem.isRenaming = renaming
            items.add(recordingItem)
          }
        }
        val emptyView = owner.binding.emptyView
        val rvAudios = owner.binding.recyclerView
        // An empty result shows the empty view and detaches the adapter. A non-empty one sets a
        // vertical, non-reversed LinearLayoutManager (orientation 1) and attaches the adapter.
        if (items.isNotEmpty()) {
          emptyView.visibility = View.GONE
          rvAudios.visibility = View.VISIBLE
          owner.binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
              owner.requireActivity(), 1, false,
            )
          )
          owner.binding.loadingView.visibility = View.GONE
          rvAudios.adapter = owner.myFavouritesFilesAdapter
          owner.myFavouritesFilesAdapter!!.updateList(
            items,
          )
          owner.myFavouritesFilesAdapter!!.notifyDataSetChanged()
        } else {
          emptyView.visibility = View.VISIBLE
          rvAudios.adapter = null
        }
        owner.adapterInitialized = false
        owner.binding.loadingView.visibility = View.GONE
      }
      else -> {
        val recordingItems = param1 as List<RecordingItem>
        owner.adapterInitialized = true
        owner.binding.loadingView.visibility = View.VISIBLE
        val items = owner.name1
        items.clear()
        // Unlike kind 2, this branch filters nothing. It fills every item in place and then
        // appends the whole input to name1 after the loop.
        for (recordingFile in recordingItems) {
          val isFavourite = BooleanHolder(false)
          val position = IntHolder(0)
          position.value = -1
          val filesViewModel = owner.recorderFilesViewModel
          val path = recordingFile.path
          val timestamp = recordingFile.modified
          val renaming = filesViewModel.isRenaming(
            path,
          )
          val notesTxt: String
          val lastPlayedTxt: String
          if (owner.audioViewModel.hasSpeechText(recordingFile.path)) {
            notesTxt = owner.audioViewModel.getSpeechText(recordingFile.displayName)
            lastPlayedTxt = owner.audioViewModel.getSpeechLanguage(recordingFile.displayName)
            FileUtils.resolveLabel(owner.requireActivity(), lastPlayedTxt, IntResultCallback(position, 5))
          } else {
            lastPlayedTxt = ""
            notesTxt = ""
          }
          owner.recorderFilesViewModel.loadFavourite(recordingFile.path, ResultCallback2(isFavourite, 2))
          recordingFile.size = Formatter.formatFileSize(
            owner.requireActivity(),
            recordingFile.fileSize,
          )
          recordingFile.date = DateFormat.format("dd/MM/yyyy", Date(timestamp)).toString()
          recordingFile.time = DateFormat.format("hh:mm a", Date(timestamp)).toString()
          recordingFile.durationText = FileUtils.formatDurationEnglish(recordingFile.duration)
          recordingFile.isFavourite = isFavourite.value
          recordingFile.labelValue = position.value
          recordingFile.notes = notesTxt
          recordingFile.label = lastPlayedTxt
          recordingFile.isRenaming = renaming
        }
        items.addAll(recordingItems)
        // The ?. calls skip the update when there is no adapter, whereas kind 2 uses !! there.
        owner.myFavouritesFilesAdapter?.updateList(
          items,
        )
        owner.myFavouritesFilesAdapter?.notifyDataSetChanged()
        owner.adapterInitialized = false
        owner.binding.loadingView.visibility = View.GONE
      }
    }
  }
}
