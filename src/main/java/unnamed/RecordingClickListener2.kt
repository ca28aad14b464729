/*
 * Handles taps on a recording row in one of two ways picked by mode: mode 0 toggles the
 * recording's favourite status, and any other mode starts, pauses or switches audio playback. Both
 * paths read the row's position from the view holder and index into the adapter's lists. They keep
 * their state on the adapter, which owns the media player, the handler, the playback runnable and
 * the last played position and source. Playback is refused while a recording is in progress.
 */
package unnamed

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import com.galtanex.recordaudio.R
import java.io.File
import unnamed.MyRecordingsViewHolder as RecordingViewHolder2

class RecordingClickListener2(
    val viewHolder: RecordingViewHolder2,
    val adapter: ItemDownloadTask,
    val binding: RecordingItemBinding,
    val mode:Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0->{
                val context = adapter.context
                // A position of -1 means the holder is no longer bound to a row, so the tap is
                // ignored.
                viewHolder.adapterPosition.takeIf { it != -1 }?.also { position ->
                    val filteredItem = adapter.filterAbleList[position]
                    val originalItem = adapter.originalArrayList[position]
                    val file = File(filteredItem.path)
                    // A recording whose file is gone is not toggled, and a no-songs toast is shown
                    // instead.
                    if (file.exists()) {
                        if (adapter.mFvtViewModel.isFavourite(filteredItem.path)) {
                            adapter.mFvtViewModel.removeFavourite(filteredItem.path)
                            MediaUtils.items
                            ToastUtils.showToast(context, R.string.removed_from_favourites, context)
                            filteredItem.isFavourite = false
                            originalItem.isFavourite = false
                            MediaUtils.logToFile("List_remove_fav_clk")
                        } else {
                            filteredItem.isFavourite = true
                            originalItem.isFavourite = true
                            adapter.mFvtViewModel.addFavourite(filteredItem)
                            val message = context.getString(R.string.added_to_favourites)
                            MediaUtils.items
                            MediaUtils.showToastOnMain(context, message)
                            MediaUtils.logToFile("List_add_fav_clk")
                        }
                        // The listener gets the original-list item, and the favourite icon is then
                        // redrawn from its new flag.
                        adapter.adapterMyRecordingsListsGeneralInterfaceListeners?.updateItem(originalItem)
                        binding.favIcon.setImageDrawable(
                            if (originalItem.isFavourite) adapter.tickIcon else adapter.uncheckIcon
                        )
                    } else {
                        MediaUtils.items
                        ToastUtils.showToast(context, R.string.no_songs_found, context)
                    }
                }
            }
            else->{
                val context = adapter.context
                try {
                    viewHolder.adapterPosition.takeIf { it != -1 }?.also { position ->
                        if (!AppState.isRecording) {
                            adapter.newMyRecordingItemModel = adapter.originalArrayList[position]

                            Log.d("cvv", "newMyRecordingItemModel: ${adapter.newMyRecordingItemModel}")
                            Log.d("cvv", "prevPlayingSource: ${adapter.prevPlayingSource}")

                            // A path different from the last one played means a new track; the
                            // same path toggles pause and play on the current player.
                            if (adapter.prevPlayingSource != adapter.newMyRecordingItemModel.path) {
                                // Stops the row currently marked playing, if any, and removes the
                                // pending progress callback so it no longer updates that row.
                                val playingIndex = adapter.originalArrayList.indexOfFirst { it.isPlaying }
                                if (playingIndex != -1) {
                                    adapter.originalArrayList[playingIndex].isPlaying = false
                                    adapter.notifyItemChanged(playingIndex)
                                    adapter.clearPlayingState()
                                    adapter.adapterHandler.removeCallbacks(adapter.playbackRunnable)
                                }

                                // Saved before loading so that a later tap on the same row takes
                                // the toggle branch.
                                adapter.prevPlayingPosition = position
                                adapter.prevPlayingSource = adapter.newMyRecordingItemModel.path

                                try {
                                    // A player with music audio attributes is built only when none
                                    // exists yet.
                                    if (adapter.mediaPlayer == null) {
                                        adapter.mediaPlayer = MediaPlayer().apply {
                                            setWakeMode(context, 1)
                                            setAudioAttributes(
                                                AudioAttributes.Builder()
                                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                    .build()
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                val audioFile = File(adapter.newMyRecordingItemModel.path)
                                // When the file exists, the current player, including one just
                                // built above, is released and replaced by one created from the
                                // path; if creation returns null, the ?. calls are skipped and the
                                // field stays null.
                                if (audioFile.exists()) {
                                    adapter.mediaPlayer?.release()
                                    adapter.mediaPlayer = MediaPlayer.create(
                                        context,
                                        Uri.parse(adapter.newMyRecordingItemModel.path)
                                    )?.apply {
                                        // The new player gets error, prepared and completion
                                        // listeners, each given the adapter so it can update the
                                        // adapter's state.
                                        setOnErrorListener(PlayerErrorListener(1, adapter, binding))
                                    }

                                    adapter.mediaPlayer?.apply {
                                        setOnPreparedListener(PlayerPreparedListener(adapter, 2))
                                    }

                                    adapter.mediaPlayer?.apply {
                                        setOnCompletionListener(PlayerCompletionListener2(1, adapter, binding))
                                    }
                                }
                            } else {
                                // If the player is playing, the row is marked stopped and the
                                // adapter clears its playing state; otherwise playback resumes at
                                // the item's own speed.
                                if (adapter.mediaPlayer?.isPlaying == true) {
                                    adapter.newMyRecordingItemModel.isPlaying = false
                                    adapter.notifyItemChanged(adapter.prevPlayingPosition)
                                    adapter.clearPlayingState()
                                } else {
                                    adapter.newMyRecordingItemModel.isPlaying = true
                                    adapter.notifyItemChanged(adapter.prevPlayingPosition)
                                    adapter.mediaPlayer?.start()

                                    // Apply the item's playback speed
                                    RecorderUtils.setPlaybackSpeed(adapter.mediaPlayer!!, adapter.newMyRecordingItemModel.playbackSpeed)

                                    // Schedules the progress runnable 200 ms later; if no player
                                    // exists, the !! above throws, and the surrounding try catches
                                    // the exception and drops it.
                                    adapter.adapterHandler.postDelayed(adapter.playbackRunnable, 200)
                                }
                            }
                        } else {
                            val message = context.getString(R.string.voice_is_recording)
                            MediaUtils.items
                            MediaUtils.showToastOnMain(context, message)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }


    }
}
