/*
 * Implements a three-argument Kotlin function whose behaviour is picked by kind, and the four
 * constructor objects mean different things in each branch. Kind 0 starts placement loading when
 * its flag is true. Kind 1 makes sure a private folder exists and then schedules a task over it.
 * Kind 2 removes selected recordings and refreshes the adapter. Any other kind looks for the
 * finished recording file and either hands it on or reports that none was found.
 */
package unnamed;

import android.app.Dialog;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity;
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LambdaDispatcher implements kotlin.jvm.functions.Function3 {

    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls
     * to the default export branch.
     */
    public final int kind;

    public final Object context;

    public final Object list;

    public final Object path;
    
    public final Object callback;


    /**
     * Stores the objects in order; they must have the types the chosen kind casts them to, or
     * invoke throws ClassCastException.
     */
    public LambdaDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.context = first;
        this.list = second;
        this.path = third;
        this.callback = fourth;
    }

    /**
     * Fixed to kind 1, with the folder name stored in path and the file list in list, matching the
     * casts in that branch.
     */
    public LambdaDispatcher(NewPrivateFolderFilesActivity context, String folderName, ArrayList files, ActivityNewPrivateFolderFilesBinding binding) {
        this.kind = 1;
        this.context = context;
        this.path = folderName;
        this.list = files;
        this.callback = binding;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.context;
                ArrayList remaining = (ArrayList) this.list;
                AdManager adManager = (AdManager) this.path;
                Function1 onRetry = (Function1) this.callback;
                boolean isOnline = (Boolean) obj1;
                Dialog callback = (Dialog) obj2;
                ProgressDialogBinding continuation = (ProgressDialogBinding) obj3;
                // Calling getClass on the dialog and the binding throws NullPointerException at
                // once if either is null, before any work starts.
                callback.getClass();
                continuation.getClass();
                // When the flag is false, nothing is launched.
                if (isOnline) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new PlacementLoadTask(remaining, adManager, callback, onRetry, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                NewPrivateFolderFilesActivity context = (NewPrivateFolderFilesActivity) this.context;
                String folderName = (String) this.path;
                ArrayList fileList = (ArrayList) this.list;
                ActivityNewPrivateFolderFilesBinding view = (ActivityNewPrivateFolderFilesBinding) this.callback;
                ((Boolean) obj1).getClass();
                Dialog callback1 = (Dialog) obj2;
                ProgressDialogBinding continuation2 = (ProgressDialogBinding) obj3;
                int i = NewPrivateFolderFilesActivity.defaultIndex;
                callback1.getClass();
                continuation2.getClass();
                File filesDir = context.getExternalFilesDir(null);
                // getExternalFilesDir can return null, and then this getClass call throws
                // NullPointerException instead of a path being built.
                filesDir.getClass();
                // Builds the folder path from the external files directory, folderName and "/"
                // pieces through HashCombiner.combine.
                String dir = HashCombiner.combine(filesDir.toString(), "/", folderName, "/");
                File folder = new File(dir);
                if (folder.exists()) {
                    // An existing folder goes straight to FolderFilesTask through runDelayed with
                    // 200; the other path uses a different FolderFilesTask constructor with the
                    // same objects.
                    context.runDelayed(new FolderFilesTask(context, folder, fileList, view, callback1), 200L);
                } else {
                    // Create the private folder first, then continue only if it now exists.
                    folder.mkdirs();
                    // If mkdirs fails, the branch ends without scheduling anything.
                    if (folder.exists()) {
                        context.runDelayed(new FolderFilesTask(folder, fileList, context, view, callback1), 200L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ActivityContext activityContext = (ActivityContext) this.context;
                NewPrivateFolderFilesActivity activity = (NewPrivateFolderFilesActivity) this.list;
                ActivityNewPrivateFolderFilesBinding viewholder = (ActivityNewPrivateFolderFilesBinding) this.path;
                Dialog dialogHandle = (Dialog) this.callback;
                boolean deleteSelected = (Boolean) obj1;
                ArrayList selectedList = (ArrayList) obj2;
                ArrayList selectedRowIds = (ArrayList) obj3;
                // A false flag skips all list changes and only dismisses the dialog at the end.
                if (deleteSelected) {
                    // The emptiness check uses selectedList, while the removal below uses
                    // selectedRowIds; an empty selection only shows the select-any-file toast.
                    if (selectedList.size() == 0) {
                        ArrayList audioList = MediaUtils.items;
                        String select_any_file_to_play = activity.getString(R.string.select_any_file);
                        select_any_file_to_play.getClass();
                        MediaUtils.showToastOnMain(activityContext, select_any_file_to_play);
                    } else {
                        ArrayList fileList = activity.getAudioList();
                        // Turning the ids into a set makes each membership test in removeAll a
                        // hash lookup.
                        fileList.removeAll(CollectionsKt.toSet(selectedRowIds));
                        if (fileList.size() == 0) {
                            // Visibility 0 is View.VISIBLE, which shows the empty placeholder, and
                            // the adapter gets a fresh empty list.
                            viewholder.getNoFoundLayout().setVisibility(0);
                            fileList.clear();
                            activity.getPlaylistAdapter().updateList(new ArrayList<>());
                        } else {
                            RecordingsAdapter2 adapter = activity.getPlaylistAdapter();
                            // For a collection this returns its size, so three remaining items
                            // give an initial capacity of 3.
                            int capacity = CollectionsKt.collectionSizeOrDefault(fileList, 10);
                            ArrayList copy = new ArrayList<>(capacity);
                            int size = fileList.size();
                            int position2 = 0;
                            // Copy every remaining item, keeping its state but resetting speed and flags.
                            while (position2 < size) {
                                Object element = fileList.get(position2);
                                position2++;
                                RecordingItem each = (RecordingItem) element;
                                RecordingItem copy2 = RecordingItem.copyWith(each, false, 32767);
                                copy2.setDurationText(each.getDurationText());
                                copy2.setDate(each.getDate());
                                copy2.setSize(each.getSize());
                                copy2.setSize(each.getSize());
                                copy2.setTime(each.getTime());
                                copy2.setName(each.getName());
                                // Each copy starts at normal speed, unselected and not playing, so
                                // no row keeps playback state from before the deletion.
                                copy2.setPlaybackSpeed(1.0f);
                                copy2.setSelected(false);
                                copy2.setPlaying(false);
                                copy.add(copy2);
                            }
                            adapter.updateList(copy);
                            activity.getPlaylistAdapter().setPlayingPosition(0);
                            activity.resetToDefaultView();
                        }
                        activity.getPlaylistAdapter().notifyDataSetChanged();
                        ArrayList audioList = MediaUtils.items;
                        // Visibility 8 is View.GONE, which hides the bottom action bar once the
                        // deletion is applied.
                        viewholder.getBottomActionBar().setVisibility(8);
                    }
                    // These two steps run for any true flag, including the empty-selection case.
                    MediaUtils.isExporting = true;
                    activity.resetToDefaultView();
                }
                dialogHandle.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                VoiceChangerRecorderActivity exportRecordActivityContext = (VoiceChangerRecorderActivity) this.context;
                String internalRecordedSongsPath = (String) this.list;
                File privateExportedFile = (File) this.path;
                File selectedFile = (File) this.callback;
                ((Boolean) obj1).getClass();
                Dialog callback2 = (Dialog) obj2;
                ProgressDialogBinding continuation3 = (ProgressDialogBinding) obj3;
                int i2 = VoiceChangerRecorderActivity.defaultValue;
                callback2.getClass();
                continuation3.getClass();
                // MultiTaskRunnable is handed to runOnUiThread, then the default name counter
                // stored in the shared preferences is incremented.
                exportRecordActivityContext.runOnUiThread(new MultiTaskRunnable(exportRecordActivityContext, 23));
                RecorderUtils.incrementDefaultNameCounter(exportRecordActivityContext.getSharedPref());
                ArrayList audioList = MediaUtils.items;
                // When audioStore is null and both sortOrder and selectedIndex are 0, the path is
                // internalRecordedSongsPath joined with "/My_Recording.wav" through concatTwo;
                // otherwise it is Final_Recording_Continue.wav inside that directory, so "/r"
                // gives "/r/Final_Recording_Continue.wav".
                File finalFile = MediaUtils.audioStore == null && MediaUtils.sortOrder == 0 && MediaUtils.selectedIndex == 0 ? new File(HashCombiner.concatTwo(internalRecordedSongsPath, "/My_Recording.wav")) : new File(internalRecordedSongsPath, "Final_Recording_Continue.wav");
                if (finalFile.exists()) {
                    // If the file exists, a kind-6 RecordingTaskDispatcher is built from the
                    // activity, the file, both export files and the dialog. It is invoked with
                    // null through runDelayed with 80.
                    exportRecordActivityContext.runDelayed(() -> new RecordingTaskDispatcher(exportRecordActivityContext, finalFile, privateExportedFile, selectedFile, callback2, 6).invoke(null), 80L);
                } else {
                    // A missing file closes the sheet through dismissSheetSafely and shows the
                    // no-songs toast instead.
                    AppUtils.INSTANCE.dismissSheetSafely(exportRecordActivityContext.getActivityContext(), callback2);
                    ActivityContext activityContext1 = exportRecordActivityContext.getActivityContext();
                    String string = exportRecordActivityContext.getString(R.string.no_songs_found);
                    string.getClass();
                    MediaUtils.showToastOnMain(activityContext1, string);
                }
                return Unit.INSTANCE;
            }
        }
    }
    
}
