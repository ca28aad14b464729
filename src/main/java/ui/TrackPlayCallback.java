package ui;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.MediaUtils;
import unnamed.RecorderUtils;
import unnamed.RecordingItem;

import android.app.Dialog;
import android.media.MediaPlayer;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.PlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Called by the older player's "starting player" dialog once it is up (kind 1): releases the
 * previous player and prepares a MediaPlayer for the track at index in the player's list
 * (MediaUtils.playlistItems). When prepared, the track starts (when autoPlay) at the chosen speed,
 * the seek bar and times follow it and the dialog closes; a failure closes the dialog at once.
 */
public final class TrackPlayCallback implements Function3<Object, Object, Object, Unit> {
    public final PlayingActivity activity;
    public final int index;
    public final boolean autoPlay;
    public final int kind;

    public TrackPlayCallback(PlayingActivity activity, int index, boolean autoPlay, int kind) {
        this.activity = activity;
        this.index = index;
        this.autoPlay = autoPlay;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object shown, Object dialog, Object binding) {
        Object entry = index >= 0 && index < MediaUtils.playlistItems.size() ? MediaUtils.playlistItems.get(index) : null;
        if (!(entry instanceof RecordingItem)) {
            dismiss(dialog);
            return Unit.INSTANCE;
        }
        RecordingItem item = (RecordingItem) entry;
        activity.currentTrackIndex = index;
        activity.playerHandler.removeCallbacks(activity.progressRunnable);
        if (activity.mediaPlayer != null) {
            try {
                if (activity.mediaPlayer.isPlaying()) activity.mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.isPlaying = false;
        activity.getBinding().songTitle.setText(item.getDisplayName());
        activity.getBinding().artistText.setText(item.getFormattedDate());
        item.setFavourite(activity.getFavourites().isFavourite(item.getPath()));
        activity.showFavourite(item.isFavourite());
        activity.getBinding().seekBar.setProgress(0);
        activity.getBinding().playPauseButton.setImageResource(R.drawable.ic_play_b);
        try {
            MediaPlayer player = new MediaPlayer();
            activity.mediaPlayer = player;
            player.setOnPreparedListener(mp -> {
                activity.getBinding().seekBar.setMax(mp.getDuration());
                activity.getBinding().totalTimeText.setText(FileUtils.formatTime(mp.getDuration()));
                if (autoPlay) {
                    try {
                        mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(AppUtils.getPlaybackSpeed()));
                    } catch (Exception ignored) {
                    }
                    mp.start();
                    activity.isPlaying = activity.playOnStart;
                    activity.getBinding().playPauseButton.setImageResource(R.drawable.ic_pause_b);
                    activity.playerHandler.postDelayed(activity.progressRunnable, 200);
                }
                dismiss(dialog);
            });
            player.setOnCompletionListener(mp -> {
                activity.isPlaying = false;
                activity.playerHandler.removeCallbacks(activity.progressRunnable);
                activity.getBinding().playPauseButton.setImageResource(R.drawable.ic_play_b);
            });
            player.setDataSource(item.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            dismiss(dialog);
        }
        return Unit.INSTANCE;
    }

    private void dismiss(Object dialog) {
        if (dialog instanceof Dialog && !activity.isFinishing() && !activity.isDestroyed() && ((Dialog) dialog).isShowing()) {
            ((Dialog) dialog).dismiss();
        }
    }
}
