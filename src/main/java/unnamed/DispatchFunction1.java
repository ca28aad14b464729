/*
 * A single Function1 class that serves as many unrelated callbacks. kind picks the branch, and
 * target and payload carry the two values captured at construction, cast to the types that branch
 * expects. The argument passed to invoke is what the caller supplies: a clicked View, a result
 * string, a Boolean flag, a backup model or a database connection. Branches post text to the UI
 * thread, start or finish activities, launch coroutines on lifecycle scopes, or run one prepared
 * SQL statement on the given connection. Any kind that matches no case falls to the last branch,
 * and a kind whose captured types don't match fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanex.recordaudio.BaseActivity;
import com.galtanex.recordaudio.activities.NewPlayingActivity;
import com.galtanex.recordaudio.activities.SettingsActivityB;
import kotlinx.coroutines.CoroutineScope;
import com.galtanex.recordaudio.activities.VoiceChangerActivity;
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity;
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity;
import com.galtanex.recordaudio.ttv.TextToVoiceActivity;

import io.microshow.aisound.AiSound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    /**
     * Fixed at construction; it selects which branch of invoke runs.
     */
    public final int kind;
    /**
     * First captured value, whose type depends on kind, for example an activity, a DAO or the text
     * to write.
     */
    public final Object target;
    /**
     * Second captured value, also typed according to kind.
     */
    public final Object payload;

    public DispatchFunction1(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every branch returns Unit.INSTANCE except kind 14, which returns the boxed count of
        // changed rows.
        switch (kind) {
            case 0:
                ActionFunction action = (ActionFunction) target;
                kotlin.jvm.functions.Function0 task = (kotlin.jvm.functions.Function0) payload;
                ((Exception) argument).getClass();
                // Reports the failure under a fixed key before running the fallback task; the
                // exception is not otherwise used.
                action.invoke("config_failed");
                task.invoke();
                return Unit.INSTANCE;
            case 1:
                BaseActivity settingsActivity = (SettingsActivityB) target;
                android.app.Dialog optionsDialog = (android.app.Dialog) payload;
                View clickedView = (View) argument;
                int settingsFlag = SettingsActivityB.DEFAULT_FLAG;
                clickedView.getClass();
                // Only dismisses the options dialog; the clicked view is null-checked and not
                // otherwise used.
                AppUtils.INSTANCE.dismissDialogIfShowing(settingsActivity.getActivityContext(), optionsDialog);
                return Unit.INSTANCE;
            case 2:
                Activity settingsHost = (SettingsActivityB) target;
                TextResultCallback settingsCallback = (TextResultCallback) payload;
                String settingsText = (String) argument;
                int settingsHostFlag = SettingsActivityB.DEFAULT_FLAG;
                settingsText.getClass();
                // Delivery to the callback is posted to the activity's UI thread. The trailing int
                // passed to UiTextRunnable is 1 here, 2 in kind 3 and 3 in kind 11.
                settingsHost.runOnUiThread(new UiTextRunnable(settingsCallback, settingsText, 1));
                return Unit.INSTANCE;
            case 3:
                Activity importedHost = (Activity) target;
                TextResultCallback importedCallback = (TextResultCallback) payload;
                String importedText = (String) argument;
                int importedFlag = 0;
                importedText.getClass();
                importedHost.runOnUiThread(new UiTextRunnable(importedCallback, importedText, 2));
                return Unit.INSTANCE;
            case 4:
                String str = (String) target;
                String fpath = (String) payload;
                DatabaseConnection speechConnection = (DatabaseConnection) argument;
                speechConnection.getClass();
                // Writes the text into the row whose item path matches. Bind indices are 1-based
                // in placeholder order, and the finally block closes the statement even when
                // execute throws.
                DatabaseStatement speechStatement = speechConnection.prepare("UPDATE tbl_speech_to_text_new SET _speechText = ? WHERE _mItemPath = ?");
                try {
                    speechStatement.bindString(1, str);
                    speechStatement.bindString(2, fpath);
                    speechStatement.execute();
                } finally {
                    speechStatement.close();
                }
                return Unit.INSTANCE;
            case 5:
                SystemIdDao systemIdDao = (SystemIdDao) target;
                SystemIdEntry systemIdEntry = (SystemIdEntry) payload;
                DatabaseConnection systemIdConnection = (DatabaseConnection) argument;
                systemIdConnection.getClass();
                // Delegates the insert to the DAO's insert adapter, using the connection the
                // caller supplied.
                systemIdDao.insertAdapter.insert(systemIdConnection, systemIdEntry);
                return Unit.INSTANCE;
            case 6:
                TextToVoiceActivity textActivity = (TextToVoiceActivity) target;
                TextToVoiceBinding textBinding = (TextToVoiceBinding) payload;
                String textPath = (String) argument;
                int textDefault = TextToVoiceActivity.DEFAULT_VALUE;
                textPath.getClass();
                // Logs the success event first, then continues the work in a coroutine launched on
                // the scope built from the activity's lifecycle.
                textActivity.getAppLogEvents().logEvent("text_to_voice_success");
                CoroutineScope textScope = LifecycleScopes.scopeOf(textActivity.getLifecycle());
                CoroutineLauncher.launch(textScope, null, null,
                        (kotlin.jvm.functions.Function2) new RecordingTaskCoroutine(textBinding, textActivity, textPath), 3);
                return Unit.INSTANCE;
            case 7:
                Context context = ((TrashListAdapter) target).getHostFragment();
                RecyclerView.ViewHolder viewHolder = (RecordingsViewHolder) payload;
                Collection recordings = (ArrayList) argument;
                recordings.getClass();
                // Opens the player only when the list is non-empty. The extras carry the clicked
                // row's adapter position and the fixed screen tag "TF".
                if (!recordings.isEmpty()) {
                    context.startActivity(
                            new Intent(context, NewPlayingActivity.class).putExtra("filePosition", viewHolder.getAdapterPosition())
                                    .putExtra("fromScreen", "TF"));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 8:
                TrimController trimController = (TrimController) target;
                TrimAudioActivity trimActivity = (TrimAudioActivity) payload;
                ((Boolean) argument).getClass();
                int trimCode = TrimAudioActivity.DEFAULT_CODE;
                // The work is marked done and the views rebuilt only when the trim controller's
                // status is 0; any other status does nothing.
                if (trimController.state.status == 0) {
                    trimActivity.setWorkDone(true);
                    ArrayList mediaItems = MediaUtils.items;
                    trimActivity.initViews();
                }
                return Unit.INSTANCE;
            case 9:
                ActivityVoiceChangerBinding binding = (ActivityVoiceChangerBinding) target;
                VoiceChangerActivity voiceActivity = (VoiceChangerActivity) payload;
                Runnable progressUpdater = voiceActivity.getProgressUpdater();
                View playView = (View) argument;
                int defaultValue = VoiceChangerActivity.defaultValue;
                playView.getClass();
                try {
                    // Toggles playback by player state. If it is playing and not paused, it
                    // pauses, shows the play icon and stops progress updates. If it is playing and
                    // paused, it resumes, shows the pause icon and restarts updates after 200 ms.
                    // If it is neither, it starts playback in a coroutine on Dispatchers.Default.
                    // Paused while not playing matches no arm and does nothing.
                    if (AiSound.isPlay() && !AiSound.isPause()) {
                        AiSound.pauseSound();
                        binding.exePlay.setImageResource(com.galtanex.recordaudio.R.drawable.ic_play_b);
                        voiceActivity.getMainHandler().removeCallbacks(progressUpdater);
                    } else if (AiSound.isPlay() && AiSound.isPause()) {
                        AiSound.resumeSound();
                        binding.exePlay.setImageResource(com.galtanex.recordaudio.R.drawable.ic_pause_b);
                        voiceActivity.getMainHandler().postDelayed(progressUpdater, 200L);
                    } else if (!AiSound.isPlay() && !AiSound.isPause()) {
                        CoroutineScope playbackScope = LifecycleScopes.scopeOf(voiceActivity.getLifecycle());
                        kotlin.coroutines.CoroutineContext dispatcherContext = kotlinx.coroutines.Dispatchers.getDefault();
                        CoroutineLauncher.launch(playbackScope, kotlinx.coroutines.Dispatchers.getDefault(), null,
                                new PlaybackCoroutine(1, binding, null, voiceActivity), 2);
                    }
                    return Unit.INSTANCE;
                } catch (Exception ignored) {
                    return Unit.INSTANCE;
                }
            case 10:
                VoiceChangerActivity changerActivity = (VoiceChangerActivity) target;
                File outputFile = (File) payload;
                ((Boolean) argument).getClass();
                // Passes the output path and the recorded duration to the result screen, then
                // finishes this activity so that back navigation does not return to it.
                Intent resultIntent = new Intent(changerActivity.getActivityContext(), VoiceChangerResultActivity.class);
                Intent pathIntent = resultIntent.putExtra("outputFilePath", outputFile.getPath());
                Intent durationIntent = pathIntent.putExtra("outputFileDuration", changerActivity.recordingDuration);
                changerActivity.startActivity(durationIntent);
                changerActivity.finish();
                return Unit.INSTANCE;
            case 11:
                BaseFragment fragment = (BaseFragment) target;
                TextResultCallback fragmentCallback = (TextResultCallback) payload;
                String item = (String) argument;
                item.getClass();
                fragment.requireHostActivity().runOnUiThread(new UiTextRunnable(fragmentCallback, item, 3));
                return Unit.INSTANCE;
            case 12:
                VoiceChangerResultActivity resultActivity = (VoiceChangerResultActivity) target;
                RecordingItem recordingItem = (RecordingItem) payload;
                ((Boolean) argument).getClass();
                int resultDefault = VoiceChangerResultActivity.defaultValue;
                CoroutineScope resultScope = LifecycleScopes.scopeOf(resultActivity.getLifecycle());
                // Starts the effect work on the lifecycle scope and, 200 ms later, runs a
                // follow-up action on the same activity.
                CoroutineLauncher.launch(resultScope, null, null,
                        new EffectLambda(resultActivity, recordingItem, null, 10), 3);
                resultActivity.runDelayed(new ResultActionRunnable(resultActivity, 0), 200L);
                return Unit.INSTANCE;
            case 13:
                File sourceFile = (File) target;
                VoiceChangerResultActivity backupActivity = (VoiceChangerResultActivity) payload;
                NewRecordingsBackupModel backupModel = (NewRecordingsBackupModel) argument;
                // Builds a new backup record that keeps the id and directory name but takes this
                // file's parent folder, name and combined path. Nothing is saved when the model is
                // null or the file has no parent; for example, new File("a.wav").getParent() is
                // null.
                if (backupModel != null) {
                    String parent = sourceFile.getParent();
                    if (parent != null) {
                        int backupDefault = VoiceChangerResultActivity.defaultValue;
                        String name = sourceFile.getName();
                        NewRecordingsBackupModel updatedModel = new NewRecordingsBackupModel(backupModel.getId(),
                                backupModel.getMDirFileName(), parent, name, PathUtils.buildPath(sourceFile, name));
                        backupActivity.getViewModel().saveBackup(updatedModel);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 14:
                androidx.work.WorkInfo.State state = (androidx.work.WorkInfo.State) target;
                String id = (String) payload;
                DatabaseConnection stateConnection = (DatabaseConnection) argument;
                stateConnection.getClass();
                // Stores the state, converted to its integer form, for the given work id. The
                // change count is read before the statement is closed and becomes this invoke's
                // return value, so the caller learns how many rows were updated.
                DatabaseStatement stateStatement = stateConnection.prepare("UPDATE workspec SET state=? WHERE id=?");
                int changedRows;
                try {
                    stateStatement.bindNumber(1, androidx.work.impl.model.WorkTypeConverters.stateToInt(state));
                    stateStatement.bindString(2, id);
                    stateStatement.execute();
                    changedRows = ChangeTracker.getChangeCount(stateConnection);
                } finally {
                    stateStatement.close();
                }
                return changedRows;
            case 15:
                androidx.work.Data value = (androidx.work.Data) target;
                String outputId = (String) payload;
                DatabaseConnection outputConnection = (DatabaseConnection) argument;
                outputConnection.getClass();
                // Serializes the Data to bytes and stores it in the output column for the given
                // work id, closing the statement in finally.
                DatabaseStatement outputStatement = outputConnection.prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    androidx.work.Data empty = androidx.work.Data.EMPTY;
                    outputStatement.bindBytes(1, androidx.work.Data.toByteArrayInternal(value));
                    outputStatement.bindString(2, outputId);
                    outputStatement.execute();
                } finally {
                    outputStatement.close();
                }
                return Unit.INSTANCE;
            case 16:
                WorkSpecStore workSpecStore = (WorkSpecStore) target;
                WorkSpecRecord workSpecRecord = (WorkSpecRecord) payload;
                DatabaseConnection workSpecConnection = (DatabaseConnection) argument;
                workSpecConnection.getClass();
                workSpecStore.insertAdapter.insert(workSpecConnection, workSpecRecord);
                return Unit.INSTANCE;
            // Reached for kind 17 and for any other unmatched value; it inserts the entry through
            // the store's insert adapter on the supplied connection.
            default:
                WorkEntryStore workEntryStore = (WorkEntryStore) target;
                WorkEntry workEntry = (WorkEntry) payload;
                DatabaseConnection workEntryConnection = (DatabaseConnection) argument;
                workEntryConnection.getClass();
                workEntryStore.insertAdapter.insert(workEntryConnection, workEntry);
                return Unit.INSTANCE;
        }
    }
}
