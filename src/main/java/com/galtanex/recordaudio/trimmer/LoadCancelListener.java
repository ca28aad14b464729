/*
 * Cancelling the loading dialog clears the editor's loading flags and closes the editor.
 */
package com.galtanex.recordaudio.trimmer;

import android.content.DialogInterface;

/** Cancelling the loading dialog stops the load and leaves the editor. */
public final class LoadCancelListener implements DialogInterface.OnCancelListener {
    public final RingdroidEditActivity activity;

    public LoadCancelListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clearing isLoading stops SoundFile's decode loop and makes create return null, so
        // LoadingThread then leaves the UI alone.
        activity.isLoading = false;
        activity.loadCompleted = false;
        activity.closeAndReturn();
    }
}
