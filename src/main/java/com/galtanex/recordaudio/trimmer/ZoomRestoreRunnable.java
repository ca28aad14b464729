/*
 * Calls the editor's zoomIn or zoomOut one level at a time until the waveform reaches the saved
 * level or can go no further; each step goes through the editor rather than the view. Nothing
 * happens while no sound is bound.
 */
package com.galtanex.recordaudio.trimmer;

/** After a configuration change, zooms the rebuilt waveform back to the level it had (kind 1). */
public final class ZoomRestoreRunnable implements Runnable {
    public final RingdroidEditActivity activity;
    public final int zoomLevel;
    public final int kind;

    public ZoomRestoreRunnable(RingdroidEditActivity activity, int zoomLevel, int kind) {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
        this.kind = kind;
    }

    @Override
    public void run() {
        WaveformView waveform = activity.getBinding().waveform;
        if (!waveform.initialized) return;
        while (waveform.getZoomLevel() > zoomLevel && waveform.canZoomIn()) activity.zoomIn();
        while (waveform.getZoomLevel() < zoomLevel && waveform.canZoomOut()) activity.zoomOut();
    }
}
