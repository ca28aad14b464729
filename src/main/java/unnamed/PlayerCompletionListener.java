package unnamed;

import android.media.MediaPlayer;

import io.microshow.aisound.AiSound;

/**
 * MediaPlayer completion listener that passes each finished player straight to the static
 * AiSound.c.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        AiSound.c(player);
    }
}
