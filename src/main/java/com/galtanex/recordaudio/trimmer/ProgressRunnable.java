/*
 * Refreshes the editor's start and end time texts on a 100 ms loop that reposts itself. Each text
 * is written only when its marker position differs from the one last shown.
 */
package com.galtanex.recordaudio.trimmer;

/**
 * Every 100 ms while the editor is open: shows the start and end markers' times when they have
 * moved since the last run.
 */
public final class ProgressRunnable implements Runnable {
    public final RingdroidEditActivity activity;
    /**
     * Starting at -1 makes the first run write both texts for any position of 0 or more.
     */
    private int shownStart = -1;
    private int shownEnd = -1;

    public ProgressRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returning here skips the repost, which ends the loop.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // A focused field is left alone so typing is not overwritten. shownStart keeps its old
        // value, so the text is refreshed on the first run after focus leaves.
        if (activity.startPos != shownStart && !activity.getBinding().startTimeText.hasFocus()) {
            activity.getBinding().startTimeText.setText(activity.formatTime(activity.startPos));
            shownStart = activity.startPos;
        }
        if (activity.endPos != shownEnd && !activity.getBinding().endTimeText.hasFocus()) {
            activity.getBinding().endTimeText.setText(activity.formatTime(activity.endPos));
            shownEnd = activity.endPos;
        }
        activity.getHandler().postDelayed(this, 100L);
    }
}
