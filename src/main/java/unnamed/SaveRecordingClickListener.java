/*
 * Handles the save click in a recording dialog. It reads the typed name and trims it, then
 * requires both a non-empty name and a non-empty selected playlist value. Only then does it hide
 * the keyboard and pass the name, playlist, output file and dialog to saveRecording. Every mode
 * runs the same checks and the same save, and the modes differ only in how the error message is
 * shown. Mode 0 resolves the string and calls MediaUtils.showToast on the host cast to
 * ActivityContext, while other modes pass the resource id to ToastUtils.showMessage.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galtanex.recordaudio.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class SaveRecordingClickListener implements View.OnClickListener {
    /**
     * 0 selects the MediaUtils.showToast path, and any other value selects the ToastUtils path.
     */
    public final int mode;
    public final SaveDialogBinding binding;
    /**
     * Its value must be a non-null CharSequence, because it is cast and its length is read on
     * every click that gets past the name check.
     */
    public final DataHolder playlistSelection;
    public final InputController keyboardHelper;
    public final ActivityCallback recordingSaver;
    public final File outputFile;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final FragmentActivity host;

    public SaveRecordingClickListener(SaveDialogBinding binding, DataHolder playlistSelection,
            InputController keyboardHelper, ActivityCallback recordingSaver, File outputFile,
            com.google.android.material.bottomsheet.BottomSheetDialog dialog, FragmentActivity host, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.playlistSelection = playlistSelection;
        this.keyboardHelper = keyboardHelper;
        this.recordingSaver = recordingSaver;
        this.outputFile = outputFile;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        String string;
        // Starts out empty, so a null Editable in the default branch counts as a missing name.
        String recordingName = "";
        FragmentActivity host;
        switch (this.mode) {
            case 0:
                // The cast happens before any validation, so in mode 0 a host that is not an
                // ActivityContext throws on every click.
                ActivityContext theme = (ActivityContext) this.host;
                SaveDialogBinding binding = this.binding;
                EditText nameInput = (EditText) binding.nameEditText;
                Editable text = nameInput.getText();
                if (text != null) {
                    // Kotlin trim strips whitespace at both ends, so "  Memo 1 " becomes "Memo 1"
                    // and a name of only spaces becomes empty and is rejected.
                    string = StringsKt.trim((CharSequence) text.toString()).toString();
                } else {
                    string = "";
                }
                // The name is checked before the playlist, so when both are missing only the name
                // message is shown.
                if (string.length() <= 0) {
                    ArrayList items = MediaUtils.cachedItems;
                    String string2 = theme.getString(R.string.enter_recording_name);
                    string2.getClass();
                    MediaUtils.showToast(theme, string2);
                    return;
                } else if (((CharSequence) this.playlistSelection.value).length() <= 0) {
                    ArrayList items2 = MediaUtils.cachedItems;
                    String string3 = theme.getString(R.string.select_playlist_name);
                    string3.getClass();
                    MediaUtils.showToast(theme, string3);
                    return;
                } else {
                    // The keyboard is hidden before saving, and the saver receives the trimmed
                    // name, not the raw text.
                    this.keyboardHelper.hideKeyboard(nameInput);
                    this.recordingSaver.saveRecording(string, this.playlistSelection.value, this.outputFile, this.dialog);
                    return;
                }
            // Covers every mode other than 0 and applies the same two checks in the same order.
            default:
                SaveDialogBinding binding2 = this.binding;
                EditText nameInput2 = (EditText) binding2.nameEditText;
                Editable text2 = nameInput2.getText();
                if (text2 != null) {
                    recordingName = StringsKt.trim((CharSequence) text2.toString()).toString();
                }
                if (recordingName.length() <= 0) {
                    ArrayList items3 = MediaUtils.cachedItems;
                    host = this.host;
                    // The resource id is passed unresolved, and host fills both of the context
                    // arguments.
                    ToastUtils.showMessage(host, R.string.enter_recording_name, host);
                    return;
                } else if (((CharSequence) this.playlistSelection.value).length() <= 0) {
                    ArrayList items4 = MediaUtils.cachedItems;
                    host = this.host;
                    ToastUtils.showMessage(host, R.string.select_playlist_name, host);
                    return;
                } else {
                    this.keyboardHelper.hideKeyboard(nameInput2);
                    this.recordingSaver.saveRecording(recordingName, this.playlistSelection.value, this.outputFile, this.dialog);
                    return;
                }
        }
    }
}
