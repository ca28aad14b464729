/*
 * A step the editor posts that, depending on its kind, marks a marker as shown and makes it fully
 * opaque, or asks the activity to lay out the waveform again.
 */
package com.galtanex.recordaudio.trimmer;

/**
 * The editor's posted steps, by kind: 0 shows the start marker again, 1 the end marker, 2 redraws
 * the waveform and markers.
 */
public final class DelayedRunnable implements Runnable {
    public final RingdroidEditActivity activity;
    public final int kind;

    public DelayedRunnable(RingdroidEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The activity's shown flag is set together with full alpha, so both report the
                // start marker as visible.
                activity.startMarkerShown = true;
                activity.getBinding().startMarker.setAlpha(1.0F);
                break;
            case 1:
                activity.endMarkerShown = true;
                activity.getBinding().endMarker.setAlpha(1.0F);
                break;
            // Every kind other than 0 and 1 redraws.
            default:
                activity.updateWaveformLayout();
                break;
        }
    }
}
