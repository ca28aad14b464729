/*
 * Handles the result of a file-selection dialog in NewPrivateFolderFilesActivity, called with a
 * confirmation flag, a selected list and a list of items to take out. On confirmation with a
 * non-empty selection it removes those items from the activity's audio list, shows the empty-state
 * layout or hands the adapter fresh copies of the remaining items, hides the bottom action bar and
 * dismisses the dialog. Mode 0 and every other mode run identical steps.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SelectionCallback2 implements kotlin.jvm.functions.Function3 {

    public final int mode;
    public final NewPrivateFolderFilesActivity activity;
    public final ActivityNewPrivateFolderFilesBinding binding;
    public final Dialog dialog;

    public SelectionCallback2(NewPrivateFolderFilesActivity activity,
                              ActivityNewPrivateFolderFilesBinding fileItemModel,
                              Dialog adCallback,
                              int i) {
        mode = i;
        this.activity = activity;
        binding = fileItemModel;
        dialog = adCallback;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        ActivityNewPrivateFolderFilesBinding binding = this.binding;
        NewPrivateFolderFilesActivity activity = this.activity;
        boolean confirmed = (boolean) obj1;
        ArrayList selected = (ArrayList) obj2;
        ArrayList all = (ArrayList) obj3;
        switch (mode) {
            case 0:
                {
                    int stateVersion = NewPrivateFolderFilesActivity.defaultIndex;
                    // Nothing happens when the dialog was not confirmed: the dialog stays open and
                    // Unit is returned.
                    if (confirmed) {
                        // An empty selection only shows the select_any_file toast; the dialog is
                        // still dismissed below.
                        if (selected.size() == 0) {
                            ArrayList items = MediaUtils.items;
                            ActivityContext context = activity.getActivityContext();
                            String message = activity.getString(R.string.select_any_file);
                            MediaUtils.showToastOnMain(context, message);
                        } else {
                            ArrayList fileList = activity.getAudioList();
                            // Items are removed by matching the third argument, not the selected
                            // list; converting it to a set makes each membership check a hash
                            // lookup.
                            fileList.removeAll(CollectionsKt.toSet(all));
                            // Example: an audio list of three items with all three removed reaches
                            // size 0 and takes the empty-state branch.
                            if (fileList.size() == 0) {
                                binding.getNoFoundLayout().setVisibility(View.VISIBLE);
                                fileList.clear();
                                // The adapter receives a new empty list rather than the audio list
                                // itself.
                                activity.getPlaylistAdapter().updateList(new ArrayList<>());
                            } else {
                                RecordingsAdapter2 adapter = activity.getPlaylistAdapter();
                                // The capacity hint equals the remaining item count, since a
                                // collection's own size is used instead of the default 10.
                                ArrayList copy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileList, 10));
                                int size = fileList.size();
                                int i = 0;
                                while (i < size) {
                                    Object element = fileList.get(i);
                                    i++;
                                    RecordingItem ri = (RecordingItem) element;
                                    // Each remaining item is copied and the copy reset for
                                    // display: playback speed back to 1.0, not selected and not
                                    // expanded, while duration text, size, position, progress,
                                    // time and playing state carry over from the original.
                                    RecordingItem o = RecordingItem.copyWith(ri, false, 32767);
                                    o.setDurationText(ri.getDurationText());
                                    o.setSize(ri.getSize());
                                    o.setCurrentPosition(ri.getCurrentPosition());
                                    o.setProgress(ri.getProgress());
                                    o.setTime(ri.getTime());
                                    o.setPlaying(ri.isPlaying());
                                    o.setPlaybackSpeed(1.0f);
                                    o.setSelected(false);
                                    o.setExpanded(false);
                                    copy.add(o);
                                }
                                // The adapter gets the copies, so the audio list keeps its
                                // original item objects.
                                adapter.updateList(copy);
                                // Playback position goes back to 0 and the activity returns to its
                                // default view after the list changes.
                                activity.getPlaylistAdapter().setPlayingPosition(0);
                                activity.resetToDefaultView();
                            }
                            // Runs in both branches so the adapter redraws whether the list
                            // emptied or not.
                            activity.getPlaylistAdapter().notifyDataSetChanged();
                            ArrayList items = MediaUtils.items;
                            // Hidden after any successful removal, whether or not items remain.
                            binding.getBottomActionBar().setVisibility(View.GONE);
                        }
                        // Dismissal happens for every confirmed call, including the
                        // empty-selection case.
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int stateVersion = NewPrivateFolderFilesActivity.defaultIndex;
                    // Same steps as mode 0, applied to the same activity, binding and dialog.
                    if (confirmed) {
                        if (selected.size() == 0) {
                            ArrayList items = MediaUtils.items;
                            ActivityContext context = activity.getActivityContext();
                            String message = activity.getString(R.string.select_any_file);
                            MediaUtils.showToastOnMain(context, message);
                        } else {
                            ArrayList fileList = activity.getAudioList();
                            fileList.removeAll(CollectionsKt.toSet(all));
                            if (fileList.size() == 0) {
                                binding.getNoFoundLayout().setVisibility(View.VISIBLE);
                                fileList.clear();
                                activity.getPlaylistAdapter().updateList(new ArrayList<>());
                            } else {
                                RecordingsAdapter2 adapter = activity.getPlaylistAdapter();
                                ArrayList copy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileList, 10));
                                int size = fileList.size();
                                int i = 0;
                                while (i < size) {
                                    Object element = fileList.get(i);
                                    i++;
                                    RecordingItem ri = (RecordingItem) element;
                                    RecordingItem o = RecordingItem.copyWith(ri, false, 32767);
                                    o.setDurationText(ri.getDurationText());
                                    o.setSize(ri.getSize());
                                    o.setCurrentPosition(ri.getCurrentPosition());
                                    o.setProgress(ri.getProgress());
                                    o.setTime(ri.getTime());
                                    o.setPlaying(ri.isPlaying());
                                    o.setPlaybackSpeed(1.0f);
                                    o.setSelected(false);
                                    o.setExpanded(false);
                                    copy.add(o);
                                }
                                adapter.updateList(copy);
                                activity.getPlaylistAdapter().setPlayingPosition(0);
                                activity.resetToDefaultView();
                            }
                            activity.getPlaylistAdapter().notifyDataSetChanged();
                            ArrayList items = MediaUtils.items;
                            binding.getBottomActionBar().setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
