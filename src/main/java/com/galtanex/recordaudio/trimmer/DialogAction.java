/*
 * The action run after the editor's result dialog closes, deciding whether the editor closes as
 * well.
 */
package com.galtanex.recordaudio.trimmer;

/**
 * Kind 4: after the editor's result dialog, a saved trim returns to the caller (workDone); after a
 * failure the editor stays open.
 */
public final class DialogAction implements Runnable {
    public final int kind;
    public final RingdroidEditActivity activity;

    public DialogAction(int kind, RingdroidEditActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // save sets workDone before it shows its success dialog, so that dialog's OK leaves the
        // editor. While workDone is false, the editor stays open.
        if (activity.workDone) activity.closeAndReturn();
    }
}
