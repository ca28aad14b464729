/*
 * Handles taps on a recording row in one of two modes set by flag: 0 toggles the row's favourite
 * state, and any other value plays or pauses the row. Both modes read and write shared adapter
 * state: newRecordingItem, selectedPosition, currentDuration (which holds the path of the loaded
 * recording), mediaPlayer, handler and refreshTask. A tap on a path other than the loaded one
 * builds a new player and returns. A tap on the loaded path toggles between start and pause.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File

/**
 * The holder supplies the live position, the binding supplies the favourite icon, and the adapter
 * wrapper holds all shared playback and list state.
 */
class RecordingClickListener(
    val holder: PlayableItemHolder,
    val AdapterWrapper: RecordingsAdapter2,
    val binding: RecordingItemBinding,
    val flag: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = AdapterWrapper.hostFragment

        // flag 0 toggles the favourite state, any other value plays or pauses the recording
        if (flag == 0) {
            // Rows that are being removed or rebound report NO_POSITION and are ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                // stop the current playback before changing favourites
                AdapterWrapper.newRecordingItem?.let {
                    it.isPlaying = false
                    AdapterWrapper.notifyItemChanged(AdapterWrapper.selectedPosition)
                    AdapterWrapper.pausePlayer()
                }
                // The same position is read from both filterableList and originalArrayList. Both
                // copies get the new favourite flag, so the two lists stay in agreement.
                val favList = AdapterWrapper.originalArrayList
                val selectedRecordingItem = AdapterWrapper.filterableList[holder.adapterPosition]
                val originalSelectedRecordingItem = favList[holder.adapterPosition]
                // A favourite is only toggled while its file is still on disk.
                if (File(selectedRecordingItem.filePath).exists()) {
                    if (AdapterWrapper.itemActionListener.isInFavourites(selectedRecordingItem.filePath)) {
                        AdapterWrapper.itemActionListener.removeFromFavourites(selectedRecordingItem.filePath)
                        ToastUtils.showToast(context, R.string.removed_from_favourites, context)
                        selectedRecordingItem.isFavourite = false
                        favList[holder.adapterPosition].isFavourite = false
                        AdapterWrapper.myRecordingsListeners.onFavouriteRemoved(selectedRecordingItem.fileName, selectedRecordingItem.filePath)

                        // After a removal, the item is appended to playlistItems or trashedItems
                        // when the search query equals the matching localized string; other
                        // queries add it nowhere.
                        if (AdapterWrapper.searchQuery == context.getString(R.string.Voice_To_Text_Files)) {
                            MediaUtils.playlistItems.add(selectedRecordingItem)
                        } else if (AdapterWrapper.searchQuery == context.getString(R.string.recorder_files)) {
                            MediaUtils.trashedItems.add(selectedRecordingItem)
                        }

                    } else {
                        selectedRecordingItem.isFavourite = true
                        favList[holder.adapterPosition].isFavourite = true
                        AdapterWrapper.itemActionListener.addToFavourites(selectedRecordingItem)
                        ToastUtils.showToast(context, R.string.added_to_favourites, context)
                    }
                    // The icon is chosen after the flag is updated: a new favourite shows
                    // defaultIcon, a removed one shows privateListener cast to Drawable.
                    binding.favouriteIcon.setImageDrawable(
                        if (originalSelectedRecordingItem.isFavourite) {
                            AdapterWrapper.defaultIcon
                        } else {
                            AdapterWrapper.privateListener as Drawable
                        }
                    )
                } else {
                    // The file is missing, so its favourite entry is still removed and the user
                    // sees two toasts.
                    ToastUtils.showToast(context, R.string.no_fav_rec_found, context)
                    AdapterWrapper.itemActionListener.removeFromFavourites(selectedRecordingItem.filePath)
                    MediaUtils.showToastOnMain(context, context.getString(R.string.removed_from_favourites))
                }
            }
        } else {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                // No playback while recording; only a toast is shown.
                if (!AppState.isRecording) {
                    holder.adapterPosition.let { adapterPosition ->
                        val recordingItem = AdapterWrapper.originalArrayList[adapterPosition]
                        AdapterWrapper.newRecordingItem = recordingItem

                        // currentDuration holds the loaded file path, so a mismatch means the
                        // tapped row is not the one loaded.
                        if (AdapterWrapper.currentDuration != recordingItem.filePath) {
                            // reset the item that is still marked as playing
                            val selectedPositionInList =
                                AdapterWrapper.originalArrayList.indexOfFirst { it.isPlaying }
                            if (selectedPositionInList != -1) {
                                AdapterWrapper.originalArrayList[selectedPositionInList].isPlaying = false
                                AdapterWrapper.notifyItemChanged(selectedPositionInList)
                                AdapterWrapper.pausePlayer()
                                AdapterWrapper.handler?.removeCallbacks(AdapterWrapper.refreshTask)
                            }
                            // The new selection and path are recorded before loading, so the next
                            // tap on this row takes the toggle path below.
                            AdapterWrapper.selectedPosition = adapterPosition
                            AdapterWrapper.currentDuration = recordingItem.filePath

                            try {
                                // A player with a partial wake lock and music attributes is built
                                // only when none exists. Failures are printed and not rethrown.
                                if (AdapterWrapper.mediaPlayer == null) {
                                    AdapterWrapper.mediaPlayer = MediaPlayer().apply {
                                        setWakeMode(
                                            context,
                                            PowerManager.PARTIAL_WAKE_LOCK
                                        )
                                        setAudioAttributes(
                                            AudioAttributes.Builder().setContentType(
                                                AudioAttributes.CONTENT_TYPE_MUSIC
                                            )
                                                .build()
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (File(recordingItem.filePath).exists()) {
                                // Any existing player, including one just built above, is released
                                // and replaced. MediaPlayer.create returns null on failure, so the
                                // ?. calls below are then skipped.
                                AdapterWrapper.mediaPlayer?.release()
                                AdapterWrapper.mediaPlayer = MediaPlayer.create(
                                    context, Uri.parse(
                                        recordingItem.filePath
                                    )
                                )

                                AdapterWrapper.mediaPlayer?.setOnErrorListener(
                                    PlayerErrorListener(
                                        2,
                                        AdapterWrapper,
                                        binding
                                    )
                                )
                                AdapterWrapper.mediaPlayer?.setOnPreparedListener(
                                    PlayerPreparedListener(
                                        AdapterWrapper,
                                        3
                                    )
                                )
                                AdapterWrapper.mediaPlayer?.setOnCompletionListener(
                                    PlayerCompletionListener2(
                                        2,
                                        AdapterWrapper,
                                        binding
                                    )
                                )
                            }
                            // start is not called on this path. If the file is missing, the player
                            // built above stays in place without a data source.
                            return
                        }

                        // The tapped path is already loaded, so the tap toggles: a playing player
                        // is paused, otherwise playback starts.
                        if (AdapterWrapper.mediaPlayer?.isPlaying == true) {
                            recordingItem.isPlaying = false
                            AdapterWrapper.notifyItemChanged(AdapterWrapper.selectedPosition)
                            AdapterWrapper.pausePlayer()
                        } else {
                            AdapterWrapper.myRecordingsListeners.onPlaybackStarted()
                            recordingItem.isPlaying = true
                            AdapterWrapper.notifyItemChanged(AdapterWrapper.selectedPosition)
                            AdapterWrapper.mediaPlayer?.start()
                            // The refresh task is posted 200 ms after start; the pause branch
                            // above does not remove it here.
                            AdapterWrapper.handler?.postDelayed(AdapterWrapper.refreshTask, 200)
                        }
                    }
                } else {
                    ToastUtils.showToast(AdapterWrapper.hostFragment, R.string.voice_is_recording, AdapterWrapper.hostFragment)
                }
            }
        }
    }
}
