/*
 * Runs a progress loop for PlayingActivity that posts itself again. It reads mediaPlayer and
 * isPlaying from the activity and writes lastPositionMs, the seek bar and the time text. The loop
 * stops simply by not posting itself again.
 */
package unnamed;

import com.galtanex.recordaudio.activities.PlayingActivity;

/**
 * Kind 12: the older player's progress tick. While a track plays it moves the seek bar and the
 * position text to the player's position and runs again 200 ms later on the player's handler.
 */
public final class PlayerProgressRunnable implements Runnable {
    public final int kind;
    public final PlayingActivity activity;

    public PlayerProgressRunnable(int kind, PlayingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        android.media.MediaPlayer player = activity.mediaPlayer;
        // A null player or a cleared isPlaying ends the loop, because only the last line reposts.
        // Whatever resumes playback must post this runnable again.
        if (player == null || !activity.isPlaying) return;
        try {
            int position = player.getCurrentPosition();
            activity.lastPositionMs = position;
            activity.getBinding().seekBar.setProgress(position);
            activity.getBinding().currentTimeText.setText(FileUtils.formatTime(position));
        } catch (IllegalStateException ignored) {
            // getCurrentPosition throws IllegalStateException when the player is in a state with
            // no position. The tick then also ends without reposting.
            return;
        }
        activity.playerHandler.postDelayed(this, 200);
    }
}
