/*
 * Handles results delivered to SettingsActivityB through onResult; kind picks one of five cases
 * and how obj is cast. Case 0 restarts at MainScreenActivity on request, case 1 reacts to the
 * phone-state permission outcome, and case 2 acts on recording and purchase flags in a returned
 * result. Case 3 stores a picked download folder, and any other kind imports a given Uri behind a
 * progress dialog. No case returns a value; each works only through the activity, its preferences
 * and shared helpers.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.galtanex.recordaudio.activities.SettingsActivityB;

import java.util.ArrayList;

public final class SettingsActivityResultHandler implements Action {
    /**
     * Chooses the case in onResult. obj must be an ActivityResult for 0, 2 and 3, a Boolean for 1,
     * and a Uri or null otherwise.
     */
    public final int kind;
    public final SettingsActivityB activity;

    public SettingsActivityResultHandler(SettingsActivityB settingsActivityB, int i) {
        this.kind = i;
        this.activity = settingsActivityB;
    }

    @Override // unnamed.Action
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                SettingsActivityB settingsActivityB = this.activity;
                int i = SettingsActivityB.DEFAULT_FLAG;
                // Only a -1 result code whose data carries recreate set to true causes a restart;
                // any other result is ignored.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null && intent.getBooleanExtra("recreate", false)) {
                        Intent intent2 = new Intent(settingsActivityB.getActivityContext(), MainScreenActivity.class);
                        intent2.setFlags(268468224);
                        intent2.putExtra("fromNotification", false);
                        settingsActivityB.startActivity(intent2);
                        // finish comes after startActivity, so the settings screen closes only
                        // once the new screen has been requested.
                        settingsActivityB.finish();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                SettingsActivityB settingsActivityB2 = this.activity;
                int i2 = SettingsActivityB.DEFAULT_FLAG;
                // A granted permission turns the preference on, then sets the switch from the
                // stored value rather than from the result.
                if (bool.booleanValue()) {
                    settingsActivityB2.getSharedPref().getEditor().putBoolean("pauseRecordingOnRinging", true).apply();
                    settingsActivityB2.getBinding().pauseRecordingOnRingingSwitch.setChecked(settingsActivityB2.getSharedPref().isPauseRecordingOnRinging());
                    return;
                } else if (settingsActivityB2.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                    AppUtils.INSTANCE.showPermissionDialog(settingsActivityB2.getActivityContext(), settingsActivityB2.getString(R.string.denied_permission), settingsActivityB2.getString(R.string.read_phone_state_perm_req), settingsActivityB2.getString(R.string.go_to_settings), R.drawable.permission_settings, settingsActivityB2.getSharedPref(), (Function1) new SettingsActionHandler(settingsActivityB2, 15));
                    return;
                } else {
                    AppUtils.INSTANCE.showPermissionDialog(settingsActivityB2.getActivityContext(), settingsActivityB2.getString(R.string.denied_permission), settingsActivityB2.getString(R.string.read_phone_state_perm_req), settingsActivityB2.getString(R.string.go_to_settings), R.drawable.permission_settings, settingsActivityB2.getSharedPref(), (Function1) new SettingsActionHandler(settingsActivityB2, 16));
                    return;
                }
            case 2:
                ActivityResult activityResult2 = (ActivityResult) obj;
                SettingsActivityB settingsActivityB3 = this.activity;
                int i3 = SettingsActivityB.DEFAULT_FLAG;
                if (activityResult2.getResultCode() == -1) {
                    Intent intent3 = activityResult2.getData();
                    if (intent3 != null) {
                        // The three extras are checked independently, so one result can trigger
                        // several of these steps.
                        if (intent3.getBooleanExtra("isForFavouriteRecording", false)) {
                            RecorderUtils.publishConfigValue(Boolean.TRUE, "isForFavouriteRecording");
                        }
                        if (intent3.getBooleanExtra("itemToContinueRecording", false)) {
                            Intent intent4 = new Intent();
                            intent4.putExtra("itemToContinueRecording", true);
                            // finish does not leave onResult, so the purchase check below still
                            // runs after the result is set.
                            settingsActivityB3.setResult(-1, intent4);
                            settingsActivityB3.finish();
                        }
                        if (intent3.getBooleanExtra("isForPurchase", false)) {
                            ArrayList events = MediaUtils.events;
                            MediaUtils.logEvent("NewMain_PurchaseDone");
                            MutableLiveData<Boolean> mutableStateFlow = MediaUtils.recordingListeners;
                            Boolean bool2 = Boolean.TRUE;
                            mutableStateFlow.setValue(bool2);
                            // After a purchase, true is published under the
                            // itemToContinueRecording key, not under isForPurchase.
                            RecorderUtils.publishConfigValue(bool2, "itemToContinueRecording");
                        }
                    }
                }
                return;
            case 3:
                ActivityResult activityResult3 = (ActivityResult) obj;
                SettingsActivityB settingsActivityB4 = this.activity;
                int i4 = SettingsActivityB.DEFAULT_FLAG;
                if (activityResult3.getResultCode() == -1) {
                    try {
                        Intent intent5 = activityResult3.getData();
                        Uri data = intent5 != null ? intent5.getData() : null;
                        // Taking a persistable permission keeps access to the picked tree after
                        // the app restarts.
                        settingsActivityB4.getContentResolver().takePersistableUriPermission(data, 3);
                        Uri uri = (Uri) DocumentFile.fromTreeUri(settingsActivityB4.getApplication(), data).getUri();
                        PreferenceStore sharedPref = settingsActivityB4.getSharedPref();
                        String uri2 = uri.toString();
                        sharedPref.getEditor().putString("downloadLocationUri", uri2).apply();
                        String displayName = RecorderUtils.getDisplayName(settingsActivityB4.getActivityContext(), uri);
                        // An empty display name leaves the earlier stored name in place, and the
                        // label below then shows that earlier name.
                        if (displayName.length() > 0) {
                            settingsActivityB4.getSharedPref().getEditor().putString("downloadLocationName", displayName).apply();
                        }
                        DownloadLocationSheetBinding downloadingLocationBinding = settingsActivityB4.sessionHelper;
                        // The label lives in the sheet binding held by sessionHelper and is
                        // refreshed from the stored name, not from the local displayName.
                        TextView textView = downloadingLocationBinding != null ? (TextView) downloadingLocationBinding.locationText : null;
                        textView.setText(settingsActivityB4.getSharedPref().getDownloadLocationName());
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            default:
                Uri uri3 = (Uri) obj;
                SettingsActivityB settingsActivityB5 = this.activity;
                int i5 = SettingsActivityB.DEFAULT_FLAG;
                // A null Uri does nothing. Otherwise a progress dialog with the importing text is
                // shown, passing a DispatchLambda of kind 8 built with the activity and the uri.
                if (uri3 != null) {
                    ActivityContext activityContext = settingsActivityB5.getActivityContext();
                    String string = settingsActivityB5.getString(R.string.importing_recording);
                    AppUtils.INSTANCE.showProgressDialog(activityContext, string, settingsActivityB5.getSharedPref(), true, new DispatchLambda(8, settingsActivityB5, uri3));
                    return;
                }
                return;
        }
    }
}
