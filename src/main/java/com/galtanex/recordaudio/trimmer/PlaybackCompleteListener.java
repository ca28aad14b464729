/*
 * Connects AudioPlayer's feeder thread to the editor: the player calls onCompletion from that
 * thread, and the call is handed to the UI thread.
 */
package com.galtanex.recordaudio.trimmer;

/** Told by the editor's player when its samples run out: playback pauses on the main thread. */
public final class PlaybackCompleteListener {
    public final RingdroidEditActivity activity;

    public PlaybackCompleteListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    public void onCompletion() {
        activity.runOnUiThread(activity::pausePlayback);
    }
}
