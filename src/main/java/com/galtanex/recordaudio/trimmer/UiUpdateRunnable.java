/*
 * Writes a millisecond length as minutes:seconds into the editor's duration text; it touches a
 * view, so it must run on the UI thread.
 */
package com.galtanex.recordaudio.trimmer;

import java.util.Locale;

/** Kind 1: shows the selection's length (milliseconds) in the editor's duration text. */
public final class UiUpdateRunnable implements Runnable {
    public final RingdroidEditActivity activity;
    public final long millis;
    public final int kind;

    public UiUpdateRunnable(RingdroidEditActivity activity, long millis, int kind) {
        this.activity = activity;
        this.millis = millis;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Seconds are truncated, e.g. 125999 ms shows 02:05; minutes are not capped, so 3600000 ms
        // shows 60:00.
        long seconds = Math.max(0L, millis) / 1000L;
        activity.getBinding().durationText.setText(
                String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L));
    }
}
