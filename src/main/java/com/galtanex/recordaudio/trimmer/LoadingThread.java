/*
 * Runs SoundFile.create for the editor's file on its own thread and hands the result to the main
 * thread. Loading and cancel share the activity's isLoading flag. create returns null once the
 * flag is cleared, and finishOpening checks it again, because a cancel can arrive between the read
 * and the posted step. On success it sets the sound, player, offsets and flags, closes the dialog
 * and lays out the waveform.
 */
package com.galtanex.recordaudio.trimmer;

import com.galtanex.recordaudio.R;

/**
 * Kind 0: reads the editor's file into a SoundFile off the main thread, then on the main thread
 * binds it to the waveform and a player, selects the whole sound and closes the loading dialog.
 * A read failure closes the dialog and shows the error.
 */
public final class LoadingThread extends Thread {
    public final int kind;
    public final RingdroidEditActivity activity;

    public LoadingThread(int kind, RingdroidEditActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        final SoundFile soundFile;
        try {
            soundFile = SoundFile.create(activity.filePath, activity);
        } catch (final Exception e) {
            activity.runOnUiThread(() -> {
                activity.isLoading = false;
                dismissDialog();
                activity.showErrorMessage(e, R.string.ovc_read_error);
            });
            return;
        }
        // A null result means the load was cancelled; LoadCancelListener has already closed the
        // editor.
        if (soundFile == null) return;
        activity.runOnUiThread(() -> finishOpening(soundFile));
    }

    private void dismissDialog() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }

    private void finishOpening(SoundFile soundFile) {
        // A cancel after the read, or a destroyed activity, discards the loaded sound.
        if (!activity.isLoading || activity.isDestroyed()) return;
        activity.soundFile = soundFile;
        activity.player = new AudioPlayer(soundFile);
        WaveformView waveform = activity.getBinding().waveform;
        waveform.setSoundFile(soundFile);
        waveform.updateDensity(activity.density);
        // The waveform's full length at the current zoom becomes the end limit. It is read after
        // the sound file and density have been given to the waveform.
        activity.maxOffset = waveform.lengthByZoomLevel[waveform.zoomLevel];
        activity.markerWidth = activity.getBinding().startMarker.getWidth();
        // Both markers span the whole sound and scrolling starts at the left edge.
        activity.startPos = 0;
        activity.endPos = activity.maxOffset;
        activity.scrollOffset = 0;
        activity.targetOffset = 0;
        activity.isLoading = false;
        activity.loadCompleted = true;
        dismissDialog();
        activity.updateWaveformLayout();
    }
}
