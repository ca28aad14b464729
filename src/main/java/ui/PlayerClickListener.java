package ui;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.MediaUtils;
import unnamed.RecorderUtils;
import unnamed.RecordingItem;

import android.view.View;

import com.galtanex.recordaudio.activities.PlayingActivity;

import java.io.File;

/**
 * The older player's buttons, by kind: 0 the speed button steps the speed, 1 play / pause,
 * 2 previous track (the first track restarts itself), 3 next track, 4 favourite (marks the playing
 * recording favourite, or no longer, in the lists' favourites store; the tint follows), 5 share the
 * playing file.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final int kind;

    public PlayerClickListener(PlayingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                PlayerSeekClickListener.stepSpeed(activity, activity.getBinding());
                break;
            case 1:
                activity.togglePlayPause();
                break;
            case 2:
                activity.isPlaying = false;
                PlayingActivity.playTrack(activity, Math.max(0, activity.currentTrackIndex - 1));
                break;
            case 3:
                activity.playNext();
                break;
            case 4:
                MediaUtils.logEvent(activity, "Playing_favourite_clk");
                RecordingItem playing = playingItem();
                if (playing != null) {
                    playing.setFavourite(!playing.isFavourite());
                    if (playing.isFavourite()) activity.getFavourites().addFavourite(playing);
                    else activity.getFavourites().removeFavourite(playing.getPath());
                    activity.showFavourite(playing.isFavourite());
                }
                break;
            default:
                RecordingItem item = playingItem();
                if (item != null) {
                    RecorderUtils.shareAudioFile(activity, new File(item.getPath()));
                }
                break;
        }
    }

    /** The recording at the player's current track, or null. */
    private RecordingItem playingItem() {
        Object item = activity.currentTrackIndex < MediaUtils.playlistItems.size()
                ? MediaUtils.playlistItems.get(activity.currentTrackIndex) : null;
        return item instanceof RecordingItem ? (RecordingItem) item : null;
    }
}
