/*
 * Runs one of several unrelated callbacks behind a single Function1: the constructor stores five
 * untyped arguments and a task id, and invoke casts those arguments by task and acts on its single
 * input. The tasks start speech-to-text conversion, update a stored recording row, fall through a
 * list of ad placements after a failure, copy a finished recording into a folder, style and show a
 * skip-silences sheet, step a save tutorial, and rename a result file. Each branch returns
 * Unit.INSTANCE, and any throwable escapes invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.galtanex.recordaudio.BaseActivity;
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity;
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity;

import java.io.File;
import java.nio.file.CopyOption;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RecordingTaskDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke: ids 0 to 6 have their own cases, and every other value,
     * negative ones included, runs the rename branch.
     */
    public final int taskId;
    /**
     * The five arguments have no fixed type. Each branch casts them, so a caller must pass the
     * types that branch expects for its id, or invoke fails with a ClassCastException.
     */
    public final Object arg1;
    public final Object arg0;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Stores the arguments in positional order, arg0 first.
     */
    public RecordingTaskDispatcher(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int taskId) {
        this.taskId = taskId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Typed form for the copy tasks: owner goes to arg1 and sourceFile to arg0, the slots that
     * cases 3 and 6 read, so the parameter order differs from the slot order.
     */
    public RecordingTaskDispatcher(Object owner, File sourceFile, File targetDir, File namedFile, Dialog callback, int taskId) {
        this.taskId = taskId;
        this.arg1 = owner;
        this.arg0 = sourceFile;
        this.arg2 = targetDir;
        this.arg3 = namedFile;
        this.arg4 = callback;
    }

    @Override
    public final Object invoke(Object input) {
        // All branches sit in one try, so whatever they throw passes through the catch at the end.
        try {
            switch (this.taskId) {
                case 0: {
                    File file = (File) this.arg0;
                    AdManager adManager = (AdManager) this.arg1;
                    ActivityContext activityContext = (ActivityContext) this.arg2;
                    Uri uri = (Uri) this.arg3;
                    SpeechTextCallback callback = (SpeechTextCallback) this.arg4;
                    // For this task the input must be a String. It goes to the converter together
                    // with the stored file, manager, context, uri and callback.
                    String text = (String) input;
                    kotlinx.coroutines.CoroutineDispatcher dispatcherHolder = kotlinx.coroutines.Dispatchers.getDefault();
                    // Conversion runs in a coroutine on a new scope over the default dispatcher.
                    // So invoke returns before the text is processed, and any result reaches the
                    // caller only through the callback.
                    CoroutineLauncher.launch(ChangeTracker.createScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null,
                            (scope, continuation) -> VoiceToTextConverterKt.VoiceToTextConverter(text, file, adManager, activityContext, uri, callback, continuation), 3);
                    return Unit.INSTANCE;
                }
                case 1: {
                    String newDirPath = (String) this.arg0;
                    String newPath = (String) this.arg1;
                    String newDisplayName = (String) this.arg2;
                    String oldPath = (String) this.arg3;
                    String oldDisplayName = (String) this.arg4;
                    // Here the input is the open database connection. The stored strings are the
                    // new values first, then the old path and display name that select the rows.
                    DatabaseConnection connection = (DatabaseConnection) input;
                    DatabaseConnection.Statement statement = connection.prepare("UPDATE tbl_recording_model_new SET _mDirPath=?, _mPath = ?, _mDisplayName=? WHERE _mPath = ? AND _mDisplayName=?");
                    try {
                        // Binding order follows the placeholders: slots 1 to 3 take the new
                        // directory, path and name, and slots 4 and 5 take the old path and name.
                        // If no row matches both old values, the update changes nothing.
                        statement.bindString(1, newDirPath);
                        statement.bindString(2, newPath);
                        statement.bindString(3, newDisplayName);
                        statement.bindString(4, oldPath);
                        statement.bindString(5, oldDisplayName);
                        statement.execute();
                    } finally {
                        // The statement is closed even when a bind or execute throws, and that
                        // error then leaves through the outer catch.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    String placementName = (String) this.arg0;
                    PlacementInfo placement = (PlacementInfo) this.arg1;
                    ArrayList placements = (ArrayList) this.arg2;
                    NextPlacementHandler handler = (NextPlacementHandler) this.arg3;
                    Function1 onFailure = (Function1) this.arg4;
                    // The input is the failure of the placement at the head of the list.
                    Exception exception = (Exception) input;
                    Log.d("MonetizationLib FullScreenAdShowManager",
                            StringBuilderUtils.concat(placementName, " placement failed to show ").append(placement.key).toString());
                    // The head of the shared list is the placement that just failed, so it is
                    // dropped. The check avoids an exception when the list is already empty.
                    if (!placements.isEmpty()) {
                        placements.remove(0);
                    }
                    // While placements remain, the next one is shown, so each failure moves one
                    // step down the list. With three entries, two failures lead to showing the
                    // third, and a third failure empties the list and passes the exception to
                    // onFailure.
                    if (!placements.isEmpty()) {
                        handler.show(CollectionsKt.first(placements));
                    } else {
                        Log.e("FullScreenAdShowManager", placementName + " placement failed to show", exception);
                        onFailure.invoke(exception);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    // The owner must be a RecorderFragment, because the cast is to that type.
                    BaseFragment fragment = (RecorderFragment) this.arg1;
                    File sourceFile = (File) this.arg0;
                    File targetDir = (File) this.arg2;
                    File namedFile = (File) this.arg3;
                    Dialog callback = (Dialog) this.arg4;
                    String name = namedFile.getName();
                    // Every outcome below reports to this handler with a success flag and a
                    // message.
                    ExtraFieldHandler resultHandler = new ExtraFieldHandler(fragment, namedFile, targetDir, callback, 2);
                    // The folder is created when absent. dirExists is true if the folder already
                    // existed or mkdirs succeeded.
                    boolean dirExists = targetDir.exists() ? true : targetDir.mkdirs();
                    // The copy keeps the name of namedFile but goes into targetDir. For example,
                    // namedFile /a/take1.m4a with targetDir /b/Rec gives /b/Rec/take1.m4a.
                    File targetFile = new File(targetDir, name);
                    // Both the flag and a fresh exists check must hold; otherwise the handler gets
                    // false with an empty message.
                    if (dirExists && targetDir.exists()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // java.nio.file is available on Android only from API 26. Older devices
                        // copy in a coroutine on the fragment's lifecycle scope instead, through a
                        // RecordingActionHandler that wraps the same result handler.
                        if (sdkInt < 26) {
                            ArrayList itemList = MediaUtils.itemList;
                            MediaUtils.logEvent("saveFinalRecording: " + sdkInt + " <0");
                            RecordingActionHandler copyHandler = new RecordingActionHandler(3, sourceFile, resultHandler);
                            CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                                    new PlacementLoadCoroutine(sourceFile, targetFile, fragment, copyHandler, null, 9), 3);
                        } else if (sdkInt >= 26) {
                            try {
                                // An old file with the same name is deleted first so that
                                // createNewFile can succeed. If the file still exists, created is
                                // false, no copy is made and the handler is told false.
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                }
                                boolean created = targetFile.createNewFile();
                                if (created) {
                                    // REPLACE_EXISTING is needed because createNewFile has just
                                    // made an empty file at the target path.
                                    java.nio.file.Files.copy(sourceFile.toPath(), targetFile.toPath(),
                                            new CopyOption[]{StandardCopyOption.REPLACE_EXISTING});
                                }
                                resultHandler.invoke(created, "");
                            } catch (Exception copyError) {
                                // A failed copy reports false with the exception message. A null
                                // message becomes the text "null" through String.valueOf.
                                resultHandler.invoke(Boolean.FALSE, String.valueOf(copyError.getMessage()));
                            }
                        }
                    } else {
                        resultHandler.invoke(Boolean.FALSE, "");
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    // This case fills a skip-silences bottom sheet from stored preferences, wires
                    // its controls and shows the dialog. The input is not used.
                    RecorderFragment fragment = (RecorderFragment) this.arg0;
                    BottomSheetSkipSilencesBinding binding = (BottomSheetSkipSilencesBinding) this.arg1;
                    LongHolder threshold = (LongHolder) this.arg2;
                    Dialog dialog = (Dialog) this.arg3;
                    IntHolder selectedMode = (IntHolder) this.arg4;
                    PreferenceStore preferences = fragment.getPreferenceStore();
                    int surfaceColorRes = fragment.getDarkModeColor();
                    // Colors holds the index of the chosen theme color, 0 when unset.
                    // RecorderUtils maps the index to a color resource for the apply button and,
                    // in light mode, for the radio buttons.
                    int colorIndex = preferences.getSharedPreferences().getInt("Colors", 0);
                    View applyButton = (TextView) binding.btnYes;
                    TextView labelText = (TextView) binding.tvSkipSilenceDesc;
                    TextView headerText = (TextView) binding.tvSkipSilenceHead;
                    View container = (RelativeLayout) binding.rootLayout;
                    TextView thresholdText = (TextView) binding.tvThreshold;
                    RadioButton thirdOption = (RadioButton) binding.rbManual;
                    RadioButton secondOption = (RadioButton) binding.rbAutomatic;
                    RadioButton firstOption = (RadioButton) binding.rbOff;
                    SeekBar thresholdSeekBar = (SeekBar) binding.seekbarThreshold;
                    applyButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(fragment.requireHostActivity(),
                            RecorderUtils.getThemeColorRes(colorIndex)));
                    View cancelButton = (TextView) binding.btnNo;
                    Drawable cancelBackground = cancelButton.getBackground();
                    int greyColor = androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(),
                            com.galtanex.recordaudio.R.color.color_grey_negative);
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                    // The cancel button background is tinted grey in both modes.
                    cancelBackground.setColorFilter(new PorterDuffColorFilter(greyColor, mode));
                    // Day_Night false, which is also the default, means light styling: the
                    // container gets the surface color and the texts use the light mode color.
                    // Otherwise the texts use the surface color resource, the container gets a
                    // dark color and the radio buttons are tinted white.
                    if (!fragment.getPreferenceStore().getSharedPreferences().getBoolean("Day_Night", false)) {
                        Drawable containerBackground = container.getBackground();
                        int surfaceColor = androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes);
                        containerBackground.setColorFilter(new PorterDuffColorFilter(surfaceColor, mode));
                        headerText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                        labelText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                        firstOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                        secondOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                        thirdOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                        androidx.fragment.app.FragmentActivity firstHost = fragment.requireHostActivity();
                        RecorderUtils.INSTANCE.tintRadioButton(RecorderUtils.getThemeColorRes(fragment.getPreferenceStore().getSharedPreferences().getInt("Colors", 0)),
                                firstHost, firstOption);
                        androidx.fragment.app.FragmentActivity secondHost = fragment.requireHostActivity();
                        RecorderUtils.INSTANCE.tintRadioButton(RecorderUtils.getThemeColorRes(fragment.getPreferenceStore().getSharedPreferences().getInt("Colors", 0)),
                                secondHost, secondOption);
                        androidx.fragment.app.FragmentActivity thirdHost = fragment.requireHostActivity();
                        RecorderUtils.INSTANCE.tintRadioButton(RecorderUtils.getThemeColorRes(fragment.getPreferenceStore().getSharedPreferences().getInt("Colors", 0)),
                                thirdHost, thirdOption);
                        thresholdText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), fragment.getLightModeColor()));
                    } else {
                        headerText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                        labelText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                        thresholdText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                        Drawable containerBackground = container.getBackground();
                        int darkColor = androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(),
                                com.galtanex.recordaudio.R.color.darkModeLightColor);
                        containerBackground.setColorFilter(new PorterDuffColorFilter(darkColor, mode));
                        RecorderUtils.INSTANCE.tintRadioButton(com.galtanex.recordaudio.R.color.white, fragment.requireHostActivity(), firstOption);
                        RecorderUtils.INSTANCE.tintRadioButton(com.galtanex.recordaudio.R.color.white, fragment.requireHostActivity(), secondOption);
                        RecorderUtils.INSTANCE.tintRadioButton(com.galtanex.recordaudio.R.color.white, fragment.requireHostActivity(), thirdOption);
                        firstOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                        secondOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                        thirdOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), surfaceColorRes));
                    }
                    Drawable thumb = thresholdSeekBar.getThumb();
                    ArrayList itemList = MediaUtils.itemList;
                    // The seek bar takes the runtime theme color from MediaUtils rather than from
                    // the Colors preference.
                    thumb.setTint(MediaUtils.themeColor);
                    thresholdSeekBar.getProgressDrawable().setTint(MediaUtils.themeColor);
                    thresholdSeekBar.setProgressTintList(ColorStateList.valueOf(MediaUtils.themeColor));
                    // Modes 0, 1 and 2 check the first, second and third option; any other value
                    // leaves all three unchecked.
                    switch (fragment.getPreferenceStore().selectedThreshold()) {
                        case 0:
                            firstOption.setChecked(true);
                            break;
                        case 1:
                            secondOption.setChecked(true);
                            break;
                        case 2:
                            thirdOption.setChecked(true);
                            break;
                    }
                    // The initial progress comes from skipSilencesThreshold, 200 when unset, and
                    // the label is built from it: the threshold string, a space, then 200.
                    thresholdSeekBar.setProgress((int) fragment.getPreferenceStore().getSharedPreferences().getLong("skipSilencesThreshold", 200L));
                    thresholdText.setText(fragment.getString(com.galtanex.recordaudio.R.string.threshold) + " "
                            + thresholdSeekBar.getProgress());
                    int skipMode = fragment.getPreferenceStore().selectedThreshold();
                    View thresholdLayout = (LinearLayout) binding.llBsSeekbar;
                    // The threshold controls are only shown for the third option.
                    if (skipMode < 2) {
                        thresholdLayout.setVisibility(View.GONE);
                    } else {
                        thresholdLayout.setVisibility(View.VISIBLE);
                    }
                    ((RadioGroup) binding.rgSkipSilences).setOnCheckedChangeListener(new RadioCheckedListener(0, binding, selectedMode));
                    // Progress is then reset to the holder's value before the listener is
                    // attached, so this change does not reach SeekBarListener2. The label keeps
                    // showing the stored preference until the bar is moved.
                    thresholdSeekBar.setProgress((int) threshold.value);
                    thresholdSeekBar.setOnSeekBarChangeListener(new SeekBarListener2(binding, fragment, threshold, 4));
                    RecorderUtils.INSTANCE.setOnClickAction(cancelButton, new CallbackDispatcher(19, dialog, fragment));
                    // Apply receives the same selectedMode and threshold holders, so it sees
                    // whatever the group and the seek bar last wrote.
                    RecorderUtils.INSTANCE.setOnClickAction(applyButton, new ActionLambda(fragment, selectedMode, threshold, dialog, 3));
                    // Showing is skipped when the host is finishing or destroyed, or when the
                    // dialog is already up, so repeated calls do not show it twice.
                    if (!fragment.requireHostActivity().isFinishing() && !fragment.requireHostActivity().isDestroyed()
                            && !dialog.isShowing()) {
                        AppUtils.INSTANCE.showDialogSafely(fragment.requireHostActivity(), dialog, true, true, true);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    IntHolder step = (IntHolder) this.arg0;
                    RecorderFragment fragment = (RecorderFragment) this.arg1;
                    SaveTutorialBinding binding = (SaveTutorialBinding) this.arg2;
                    View discardImage = (ImageView) binding.discardImage;
                    View saveImage = (ImageView) binding.saveImage;
                    View introImage = (ImageView) binding.introImage;
                    TextView descriptionText = (TextView) binding.descriptionText;
                    TextView titleText = (TextView) binding.titleText;
                    Dialog dialog = (Dialog) this.arg3;
                    Function1 onDone = (Function1) this.arg4;
                    // step holds the page being shown and keeps its value across calls. 0 moves to
                    // the save page and sets 1, 1 moves to the discard page and sets 2, and any
                    // other value finishes the tutorial.
                    int currentStep = step.value;
                    if (currentStep != 0) {
                        if (currentStep != 1) {
                            // Finishing stores tutorialForNewSaveRecorderDone, resets step to 0 so
                            // that a later run starts over, dismisses the dialog and reports true
                            // to onDone.
                            fragment.getPreferenceStore().getEditor().putBoolean("tutorialForNewSaveRecorderDone", true).apply();
                            step.value = 0;
                            AppUtils.INSTANCE.dismissDialog(fragment.requireHostActivity(), dialog);
                            onDone.invoke(Boolean.TRUE);
                        } else {
                            step.value = 2;
                            ((AppCompatButton) binding.nextButton)
                                    .setText(fragment.getString(com.galtanex.recordaudio.R.string.text_close));
                            ArrayList itemList = MediaUtils.itemList;
                            ((AppCompatButton) binding.skipButton).setVisibility(View.GONE);
                            String title = fragment.requireHostActivity()
                                    .getString(com.galtanex.recordaudio.R.string.discard_recording);
                            String description = fragment.requireHostActivity()
                                    .getString(com.galtanex.recordaudio.R.string.discard_your_recording);
                            titleText.setText(title);
                            descriptionText.setText(description);
                            introImage.setVisibility(View.INVISIBLE);
                            saveImage.setVisibility(View.INVISIBLE);
                            discardImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        step.value = 1;
                        String title = fragment.requireHostActivity()
                                .getString(com.galtanex.recordaudio.R.string.save_recording);
                        String description = fragment.requireHostActivity()
                                .getString(com.galtanex.recordaudio.R.string.save_your_recording);
                        titleText.setText(title);
                        descriptionText.setText(description);
                        ArrayList itemList = MediaUtils.itemList;
                        introImage.setVisibility(View.INVISIBLE);
                        discardImage.setVisibility(View.INVISIBLE);
                        saveImage.setVisibility(View.VISIBLE);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Same copy flow as case 3, but owned by a VoiceChangerRecorderActivity. Its
                    // lifecycle scope runs the pre-API-26 copy, and ActivityCallback3 receives
                    // every result.
                    BaseActivity activity = (VoiceChangerRecorderActivity) this.arg1;
                    File sourceFile = (File) this.arg0;
                    File targetDir = (File) this.arg2;
                    File namedFile = (File) this.arg3;
                    Dialog callback = (Dialog) this.arg4;
                    int defaultValue = VoiceChangerRecorderActivity.defaultValue;
                    String name = namedFile.getName();
                    ActivityCallback3 resultHandler = new ActivityCallback3(activity, namedFile, callback, 3);
                    // As in case 3, a missing folder is created, and both the flag and a fresh
                    // exists check must hold before any copy.
                    boolean dirExists = targetDir.exists() ? true : targetDir.mkdirs();
                    File targetFile = new File(targetDir, name);
                    if (dirExists && targetDir.exists()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt < 26) {
                            ArrayList itemList = MediaUtils.itemList;
                            MediaUtils.logEvent("saveFinalRecording: " + sdkInt + " <0");
                            RecordingActionHandler copyHandler = new RecordingActionHandler(8, sourceFile, resultHandler);
                            CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                    new PlacementLoadCoroutine(sourceFile, targetFile, activity, copyHandler, null, 20), 3);
                        } else if (sdkInt >= 26) {
                            try {
                                // A leftover file is deleted so that createNewFile can succeed,
                                // and the copy runs only when it did.
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                }
                                boolean created = targetFile.createNewFile();
                                if (created) {
                                    java.nio.file.Files.copy(sourceFile.toPath(), targetFile.toPath(),
                                            new CopyOption[]{StandardCopyOption.REPLACE_EXISTING});
                                }
                                resultHandler.invoke(created, "");
                            } catch (Exception copyError) {
                                resultHandler.invoke(Boolean.FALSE, String.valueOf(copyError.getMessage()));
                            }
                        }
                    } else {
                        resultHandler.invoke(Boolean.FALSE, "");
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Every task id above 6 lands here: it renames the recording behind item,
                    // using the name typed in the dialog. The input is not used.
                    RenameDialogBinding binding = (RenameDialogBinding) this.arg0;
                    VoiceChangerResultActivity activity = (VoiceChangerResultActivity) this.arg1;
                    RecordingItem item = (RecordingItem) this.arg2;
                    kotlin.jvm.internal.Ref.ObjectRef extension = (kotlin.jvm.internal.Ref.ObjectRef) this.arg3;
                    Dialog dialog = (Dialog) this.arg4;
                    int defaultValue = VoiceChangerResultActivity.defaultValue;
                    ArrayList itemList = MediaUtils.itemList;
                    MediaUtils.logEvent("rename_yes_clk");
                    EditText fileNameInput = (EditText) binding.nameEditText;
                    // A name that is empty after trimming only shows a toast and leaves the dialog
                    // open.
                    if (TextUtils.isEmpty(StringsKt.trim(fileNameInput.getText().toString()).toString())) {
                        MediaUtils.showToast(activity.getActivityContext(), "Enter file name.");
                    } else {
                        String newName = EditTextUtils.textOf(fileNameInput);
                        String dirPath = item.getDirPath();
                        // The new path is the directory, a slash, the name and the extension held
                        // in the ObjectRef; for example /r, b and .mp3 give /r/b.mp3. If a file
                        // already exists there, the rename stops with a toast.
                        String newPath = dirPath + "/" + newName + extension.element;
                        if (new File(newPath).exists()) {
                            ActivityContext context = activity.getActivityContext();
                            String message = activity.getString(com.galtanex.recordaudio.R.string.file_exists);
                            MediaUtils.showToast(context, message);
                        } else {
                            String oldName = item.getDisplayName();
                            File oldFile = new File(dirPath, oldName);
                            String newFileName = newName + extension.element;
                            File newFile = new File(dirPath, newFileName);
                            // Nothing changes when renameTo fails, and the dialog stays open with
                            // no message.
                            if (oldFile.renameTo(newFile)) {
                                // The stored item is updated in a coroutine on the activity's
                                // lifecycle scope, while the visible state is corrected below
                                // right away.
                                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activity.getLifecycle()), null, null,
                                        new CaseCoroutine(activity, item, newFile, null, 21), 3);
                                RecordingItem current = activity.resultPlayer;
                                // The player fields are updated only when a result is loaded.
                                if (current != null) {
                                    // Every occurrence of the old display name in the path is
                                    // replaced with the new file name, so /r/a.mp3 becomes
                                    // /r/b.mp3. outputFile then follows the updated path.
                                    current.setPath(StringsKt.replace(item.getPath(), item.getDisplayName(), newName + extension.element, false));
                                    activity.resultPlayer.setName(newName + extension.element);
                                    TextView fileNameText = activity.getBinding().fileName;
                                    fileNameText.setText(activity.resultPlayer.getName());
                                    String path = activity.resultPlayer.getPath();
                                    activity.outputFile = new File(path);
                                }
                                Log.d("cvv", "showOptions: mVoiceItem " + activity.resultPlayer + " ");
                                dialog.dismiss();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as is rather than wrapped, since invoke
            // cannot declare checked exceptions. The throw keyword here only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown and the method
        // never returns.
        throw (T) thrown;
    }
}
