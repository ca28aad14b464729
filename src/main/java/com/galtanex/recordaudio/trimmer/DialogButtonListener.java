/*
 * The OK handler of the editor's result dialog: it closes the dialog, then runs the DialogAction
 * that decides whether to leave.
 */
package com.galtanex.recordaudio.trimmer;

import android.app.Dialog;
import android.view.View;

/** Kind 2: the OK of the editor's result dialog closes it, then runs the dialog's action. */
public final class DialogButtonListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;
    public final DialogAction action;
    public final int kind;

    public DialogButtonListener(RingdroidEditActivity activity, Dialog dialog, DialogAction action, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only while the activity is not finishing and the dialog is still
        // showing. The action runs in every case.
        if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();
        action.run();
    }
}
