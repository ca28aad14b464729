/*
 * Handles every activity result for ShowImportedRecordingsActivity in one callback class, with
 * callbackId picking the branch. Depending on the branch it reloads the storage paths after a
 * returned refresh request, shows a register-information dialog, reacts to a storage-permission
 * result, or starts importing a picked Uri. Each branch reads the activity's context, shared
 * preferences or adapter, so the activity must be alive when a result arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity;

/**
 * Result callbacks registered by {@link ShowImportedRecordingsActivity}; {@code callbackId} selects which one.
 */
public final class ImportedRecordingsResultHandler implements ActivityResultCallback<Object> {
    /**
     * Fixed at construction. Because of the casts in onActivityResult, 0 and 1 expect an
     * ActivityResult, 2 a Boolean, and any other value a Uri.
     */
    public final int callbackId;
    public final ShowImportedRecordingsActivity activity;

    public ImportedRecordingsResultHandler(ShowImportedRecordingsActivity showImportedRecordingsActivity, int i) {
        this.callbackId = i;
        this.activity = showImportedRecordingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.callbackId) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int i = ShowImportedRecordingsActivity.DEFAULT_FLAG;
                // -1 is Activity.RESULT_OK; any other result code is ignored, as is a result with
                // no data Intent.
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                // Only a true refreshPlaylist extra changes anything: the shared trashListeners
                // value is set to TRUE and the activity reloads its storage paths.
                boolean booleanExtra = intent.getBooleanExtra("refreshPlaylist", false);
                ShowImportedRecordingsActivity showImportedRecordingsActivity = this.activity;
                if (booleanExtra) {
                    MediaUtils.trashListeners.setValue(Boolean.TRUE);
                    showImportedRecordingsActivity.loadStoragePaths();
                    return;
                }
                intent.getData();
                return;
            case 1:
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = ShowImportedRecordingsActivity.DEFAULT_FLAG;
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                Intent intent2 = activityResult.getData();
                if (intent2 == null) {
                    return;
                }
                // A missing or false privateFolderRegister extra leaves the screen as it is; true
                // builds and shows the register-information dialog.
                if (intent2.getBooleanExtra("privateFolderRegister", false)) {
                    ShowImportedRecordingsActivity showImportedRecordingsActivity2 = this.activity;
                    ActivityContext context = showImportedRecordingsActivity2.getActivityContext();
                    PreferenceStore sharedPref = showImportedRecordingsActivity2.getSharedPref();
                    ActivityCallback2 callback = new ActivityCallback2(showImportedRecordingsActivity2, 4);
                    // Register information dialog, bound by hand from its layout
                    Dialog dialog = new Dialog(context);
                    View view = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_register_information_layout, null, false);
                    // missingId records which lookup failed, so the error names the first absent
                    // view. It starts at btnClose and moves to the message text view only once the
                    // button is found.
                    int missingId = R.id.btnClose;
                    Button closeButton = (Button) ViewFinder.findChildViewById(R.id.btnClose, view);
                    if (closeButton != null) {
                        missingId = R.id.deleting_message_text_view;
                        TextView messageView = (TextView) ViewFinder.findChildViewById(R.id.deleting_message_text_view, view);
                        if (messageView != null) {
                            // The inflated root is cast to RelativeLayout and becomes the dialog's
                            // whole content.
                            RelativeLayout root = (RelativeLayout) view;
                            dialog.setCancelable(true);
                            dialog.setContentView(root);
                            // Day_Night true selects dark styling: white text and a root
                            // background tinted darkModeLightColor with SRC_IN. Otherwise the text
                            // is black and the background keeps its untinted look.
                            if (sharedPref.getPreferences().getBoolean("Day_Night", false)) {
                                messageView.setTextColor(ContextCompat.getColor(context, R.color.white));
                                root.getBackground().setColorFilter(new PorterDuffColorFilter(
                                        ContextCompat.getColor(context, R.color.darkModeLightColor), PorterDuff.Mode.SRC_IN));
                                closeButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            } else {
                                messageView.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                                closeButton.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                            }
                            // The close button's listener gets the mode-4 activity callback
                            // together with the context and the dialog.
                            closeButton.setOnClickListener(new DialogClickListener(callback, context, dialog, 2));
                            // Showing is skipped when the activity is finishing or destroyed,
                            // because a dialog cannot attach to a dead window, or when this dialog
                            // is already on screen.
                            if (!context.isFinishing() && !context.isDestroyed() && !dialog.isShowing()) {
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    // A transparent window background lets the root's own
                                    // background show in place of the default dialog frame.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                // The dialog is 90 percent of screen width, for example 972 px on
                                // a 1080 px screen. Height -2 is WRAP_CONTENT.
                                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
                                Window window2 = dialog.getWindow();
                                if (window2 != null) {
                                    window2.setLayout(width, -2);
                                }
                                dialog.show();
                            }
                            return;
                        }
                    }
                    // Reached only when btnClose or the message view is absent from the layout.
                    // The failure message carries the resource name of the id that was missing.
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return;
                }
                return;
            case 2:
                // On true the recordings list is redrawn, but only if the adapter field is already
                // set. On false a dialog asks the user to enable storage permission from settings,
                // with the activity callback in mode 3.
                if (((Boolean) obj).booleanValue()) {
                    ShowImportedRecordingsActivity showImportedRecordingsActivity3 = this.activity;
                    if (showImportedRecordingsActivity3.myRecordingsRecorderFilesAdapter != null) {
                        showImportedRecordingsActivity3.getRecordingsAdapter().notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                int i3 = ShowImportedRecordingsActivity.DEFAULT_FLAG;
                ShowImportedRecordingsActivity showImportedRecordingsActivity4 = this.activity;
                ActivityContext activityContext2 = showImportedRecordingsActivity4.getActivityContext();
                String string = showImportedRecordingsActivity4.getString(R.string.grant_storage_permission);
                String string2 = showImportedRecordingsActivity4.getString(R.string.enable_storage_permission_from_settings);
                String string3 = showImportedRecordingsActivity4.getString(R.string.go_to_settings);
                AppUtils.INSTANCE.showPermissionDialog(activityContext2, string, string2, string3, R.drawable.permission_storage_full_info, showImportedRecordingsActivity4.getSharedPref(), new ActivityCallback2(showImportedRecordingsActivity4, 3));
                return;
            default:
                // A null Uri is ignored. A non-null one shows the importing-recording progress
                // dialog and hands the Uri to a mode-10 DispatchLambda bound to the activity.
                Uri uri = (Uri) obj;
                int i4 = ShowImportedRecordingsActivity.DEFAULT_FLAG;
                if (uri != null) {
                    ShowImportedRecordingsActivity showImportedRecordingsActivity5 = this.activity;
                    ActivityContext activityContext3 = showImportedRecordingsActivity5.getActivityContext();
                    String string4 = showImportedRecordingsActivity5.getString(R.string.importing_recording);
                    AppUtils.INSTANCE.showProgressDialog(activityContext3, string4, showImportedRecordingsActivity5.getSharedPref(), true, new DispatchLambda(10, showImportedRecordingsActivity5, uri));
                    return;
                }
                return;
        }
    }
}
