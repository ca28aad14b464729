/*
 * Sends one editor button's click to the activity, using the kind fixed at construction.
 * IndexedClickListener reuses it for its preview and cancel kinds.
 */
package com.galtanex.recordaudio.trimmer;

import android.view.View;

/**
 * The trim editor's plain buttons, by kind: 0 play / pause from the start marker, 1 back,
 * 2 zoom in, 3 zoom out.
 */
public final class ClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final int kind;

    public ClickListener(RingdroidEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startPlayback(activity.startPos);
                break;
            case 1:
                activity.closeAndReturn();
                break;
            case 2:
                activity.zoomIn();
                break;
            // Every kind above 2 also zooms out, so only kinds 0 to 2 select a different action.
            default:
                activity.zoomOut();
                break;
        }
    }
}
