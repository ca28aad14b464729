package unnamed;

import android.view.View;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Confirmation callback for the private-folder file list; both modes run identical steps.
 */
public final class SelectionCallback2 implements FunctionThreeArgs {

    public final int mode;
    public final NewPrivateFolderFilesActivity activity;
    public final FileItemModel binding;
    public final AdCallback dialog;

    public SelectionCallback2(NewPrivateFolderFilesActivity activity,
                              FileItemModel fileItemModel,
                              AdCallback adCallback,
                              int i) {
        mode = i;
        this.activity = activity;
        binding = fileItemModel;
        dialog = adCallback;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        int mode = this.mode;
        AdCallback dialog = this.dialog;
        FileItemModel binding = this.binding;
        NewPrivateFolderFilesActivity activity = this.activity;
        // The arguments are the confirmation flag, the selected items, and the items to remove
        // from the file list.
        boolean confirmed = (boolean) obj1;
        ArrayList selected = (ArrayList) obj2;
        ArrayList all = (ArrayList) obj3;
        switch (mode) {
            case 0:
                {
                    int stateVersion = NewPrivateFolderFilesActivity.stateVersion;
                    // When the flag is false, nothing changes and the dialog stays open.
                    if (confirmed) {
                        // An empty selection only shows a toast and leaves the list untouched, but
                        // the dialog is still dismissed below.
                        if (selected.size() == 0) {
                            ArrayList items = MediaUtils.items;
                            ActivityContext context = activity.getActivityContext();
                            String message = activity.getString(R.string.select_any_file);
                            MediaUtils.showToastOnMain(context, message);
                        } else {
                            ArrayList fileList = activity.fileList;
                            // Every item of all, not of selected, is removed from the file list.
                            // The selected list only decides whether removal happens at all.
                            fileList.removeAll(CollectionsKt.T(all));
                            // When nothing remains, the empty view is shown and the adapter
                            // receives a new empty list.
                            if (fileList.size() == 0) {
                                binding.emptyStateView.setVisibility(View.VISIBLE);
                                fileList.clear();
                                activity.getPlaylistAdapter().updateList(new ArrayList<>());
                            } else {
                                RecordingsAdapter32 adapter = activity.getPlaylistAdapter();
                                ArrayList copy = new ArrayList<>(CollectionHelpers.sizeOrDefault(fileList, 10));
                                int size = fileList.size();
                                int i = 0;
                                while (i < size) {
                                    Object element = fileList.get(i);
                                    i++;
                                    RecordingItem ri = (RecordingItem) element;
                                    // Each item is copied so the adapter gets fresh objects.
                                    // Playback fields carry over, speed resets to 1.0, and
                                    // selection and expansion are cleared.
                                    RecordingItem o = RecordingItem.copyOf(ri, false, 32767);
                                    o.durationText = ri.durationText;
                                    o.waveformData = ri.waveformData;
                                    o.playbackPosition = ri.playbackPosition;
                                    o.maxProgress = ri.maxProgress;
                                    o.elapsedText = ri.elapsedText;
                                    o.isPlaying = ri.isPlaying;
                                    o.playbackSpeed = 1.0f;
                                    o.isSelected = false;
                                    o.isExpanded = false;
                                    copy.add(o);
                                }
                                adapter.updateList(copy);
                                // The playing position returns to the first row once the list has
                                // changed.
                                activity.getPlaylistAdapter().playingPosition = 0;
                                activity.resetToDefaultView();
                            }
                            // The full refresh and hiding the selection bar run in both the empty
                            // and non-empty cases.
                            activity.getPlaylistAdapter().notifyDataSetChanged();
                            ArrayList items = MediaUtils.items;
                            binding.selectionLayout.setVisibility(View.GONE);
                        }
                        // Reached after either outcome of a confirmed callback.
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            // This mirrors mode 0 line for line; a change to one branch must also be made in the
            // other.
            default:
                {
                    int stateVersion = NewPrivateFolderFilesActivity.stateVersion;
                    if (confirmed) {
                        if (selected.size() == 0) {
                            ArrayList items = MediaUtils.items;
                            ActivityContext context = activity.getActivityContext();
                            String message = activity.getString(R.string.select_any_file);
                            MediaUtils.showToastOnMain(context, message);
                        } else {
                            ArrayList fileList = activity.fileList;
                            fileList.removeAll(CollectionsKt.T(all));
                            if (fileList.size() == 0) {
                                binding.emptyStateView.setVisibility(View.VISIBLE);
                                fileList.clear();
                                activity.getPlaylistAdapter().updateList(new ArrayList<>());
                            } else {
                                RecordingsAdapter32 adapter = activity.getPlaylistAdapter();
                                ArrayList copy = new ArrayList<>(CollectionHelpers.sizeOrDefault(fileList, 10));
                                int size = fileList.size();
                                int i = 0;
                                while (i < size) {
                                    Object element = fileList.get(i);
                                    i++;
                                    RecordingItem ri = (RecordingItem) element;
                                    RecordingItem o = RecordingItem.copyOf(ri, false, 32767);
                                    o.durationText = ri.durationText;
                                    o.waveformData = ri.waveformData;
                                    o.playbackPosition = ri.playbackPosition;
                                    o.maxProgress = ri.maxProgress;
                                    o.elapsedText = ri.elapsedText;
                                    o.isPlaying = ri.isPlaying;
                                    o.playbackSpeed = 1.0f;
                                    o.isSelected = false;
                                    o.isExpanded = false;
                                    copy.add(o);
                                }
                                adapter.updateList(copy);
                                activity.getPlaylistAdapter().playingPosition = 0;
                                activity.resetToDefaultView();
                            }
                            activity.getPlaylistAdapter().notifyDataSetChanged();
                            ArrayList items = MediaUtils.items;
                            binding.selectionLayout.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
