/*
 * Switches NewPlayingActivity to the track at position: the old player is stopped and released,
 * the screen is reset, the transcript loads in the background and a new MediaPlayer is prepared
 * asynchronously. The loading dialog stays up for the prepared or error listener to handle; an
 * invalid index or a failed set-up closes it directly.
 */
package unnamed

import android.app.Dialog
import android.media.MediaPlayer
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPlayingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Called by the "starting player" progress dialog of NewPlayingActivity once it is up: keeps the
 * dialog as the screen's loadingDialog, picks the track at position in the player's list
 * (MediaUtils.playlistItems), shows its stored transcript, releases the previous player and
 * prepares a new MediaPlayer for the track. PreparedListener starts playback and closes the
 * dialog; a failure closes it at once.
 */
class StartupCallback(
    private val activity: NewPlayingActivity,
    private val position: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(shown: Any?, dialog: Any?, binding: Any?) {
        val playingActivity = activity
        if (dialog is androidx.appcompat.app.AlertDialog) {
            playingActivity.loadingDialog = dialog
        }
        val playlist = MediaUtils.playlistItems
        // An index outside the list or an entry that is not a RecordingItem yields null, e.g.
        // position 3 on a list of 3 entries.
        val item = if (position >= 0 && position < playlist.size) playlist[position] as? RecordingItem else null
        if (item == null) {
            dismiss(dialog)
            return
        }
        playingActivity.currentTrackIndex = position
        // progressUpdater holds the current item; the transcript load below compares against it to
        // drop a stale result.
        playingActivity.progressUpdater = item

        // The previous track's player and its progress updates go first.
        playingActivity.mPlayerHandler.removeCallbacks(playingActivity.progressRunnable)
        playingActivity.mediaPlayer?.let { old ->
            try {
                // isPlaying and stop can throw IllegalStateException in some player states;
                // swallowing it lets release still run.
                if (old.isPlaying) old.stop()
            } catch (e: Exception) {
            }
            old.release()
        }
        // Cleared before the new player is created so nothing touches the released one.
        playingActivity.mediaPlayer = null
        playingActivity.isPlaying = false

        val views = playingActivity.binding
        views.tvToolbarTitle.text = item.displayName
        // The recording's stored transcript (tbl_speech_to_text_new), read off the main thread.
        views.tvSpeakText.setText("")
        val speechDao = (playingActivity.generatedComponent() as ActivityComponentImpl).applicationComponent.speechDaoProvider.get()
        playingActivity.lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) { speechDao.getSpeechText(item.path)?.speechText }
            // The identity check skips the text when another track was picked while the query ran.
            if (text != null && playingActivity.progressUpdater === item) views.tvSpeakText.setText(text)
        }
        views.exeProgressPlaceholder.progress = 0
        views.exePosition.text = playingActivity.getString(R.string.initial_chronometer_zero)
        views.tvPlayingDuration.text = playingActivity.getString(R.string.initial_chronometer_zero)
        views.exePlay.setImageResource(R.drawable.ic_play_b)

        playingActivity.audioFocusHandler.requestFocus(playingActivity)
        try {
            val player = MediaPlayer()
            playingActivity.mediaPlayer = player
            // The listeners are set before setDataSource and prepareAsync so no prepared or error
            // event can be missed.
            player.setOnPreparedListener(PreparedListener(playingActivity, views, 0))
            player.setOnErrorListener(PlayerErrorListener(0, playingActivity, views))
            player.setDataSource(item.path)
            player.prepareAsync()
        } catch (e: Exception) {
            // A failure in construction or setDataSource leaves no half-set player behind and
            // closes the dialog at once.
            playingActivity.mediaPlayer?.release()
            playingActivity.mediaPlayer = null
            dismiss(dialog)
        }
        views.exeProgressPlaceholder.setOnSeekBarChangeListener(SeekBarListener(0, playingActivity, views))
    }

    private fun dismiss(dialog: Any?) {
        // Skipping the dismiss once the activity is finishing or destroyed avoids touching a
        // window that is going away.
        if (dialog is Dialog && dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
        }
    }
}
