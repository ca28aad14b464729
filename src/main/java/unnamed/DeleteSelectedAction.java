/*
 * Kotlin three-argument callback that receives a confirmation Boolean, a list of chosen positions
 * and a list of files. When confirmed, it removes the files at those positions, or shows a "select
 * any file" toast if none were chosen. It then sets the MediaUtils isExporting and isSearching
 * flags, shows a second toast and dismisses the dialog. When not confirmed it only dismisses the
 * dialog, and either way it then finishes the host activity.
 */
package unnamed;

import com.galtanex.recordaudio.R;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

public final class DeleteSelectedAction implements kotlin.jvm.functions.Function3 {

    /**
     * Picks a switch branch in invoke; case 0 and the default run identical steps, so every value
     * behaves the same.
     */
    public final int kind;
    public final RecordingFilesFragment host;
    public final android.app.Dialog onFinished;

    public DeleteSelectedAction(RecordingFilesFragment fragment, android.app.Dialog callback, int i) {
        this.kind = i;
        this.host = fragment;
        this.onFinished = callback;
    }

    @Override
    public final Object invoke(Object confirmedValue, Object indicesValue, Object filesValue) {
        int i = this.kind;
        android.app.Dialog adCallback = this.onFinished;
        BaseFragment fragment = this.host;
        boolean booleanValue = ((Boolean) confirmedValue).booleanValue();
        ArrayList indices = (ArrayList) indicesValue;
        ArrayList files = (ArrayList) filesValue;
        switch (i) {
            case 0:
                // Null checks: a null list fails here with NullPointerException before anything is
                // shown.
                indices.getClass();
                files.getClass();
                if (booleanValue) {
                    if (indices.size() == 0) {
                        MediaUtils.showToastOnMain(fragment.requireHostActivity(), fragment.requireHostActivity().getString(R.string.select_any_file));
                    } else {
                        // Remove from the highest index down so earlier removals don't shift later ones
                        Collections.reverse(indices);
                        // Example: files [a, b, c, d] with indices [1, 3] reversed to [3, 1]
                        // removes d, then b, leaving [a, c]. In the original order, removing b
                        // first would leave three items, and index 3 would throw
                        // IndexOutOfBoundsException. Reversing assumes ascending positions and
                        // also reorders the caller's list.
                        int size = indices.size();
                        for (int index = 0; index < size; index++) {
                            // intValue makes this the index-based remove(int), not remove(Object)
                            // on the boxed number.
                            files.remove(((Number) indices.get(index)).intValue());
                        }
                    }
                    // Reached whether or not positions were chosen, so with an empty selection the
                    // second toast follows the first.
                    MediaUtils.isExporting = true;
                    MediaUtils.isSearching = true;
                    MediaUtils.showToastOnMain(fragment.requireHostActivity(), fragment.requireHostActivity().getString(R.string.saved_to_private));
                    AppUtils.INSTANCE.dismissSheetSafely(fragment.requireHostActivity(), adCallback);
                } else {
                    AppUtils.INSTANCE.dismissSheetSafely(fragment.requireHostActivity(), adCallback);
                }
                // Runs on both branches, so the activity closes whether or not the user confirmed.
                fragment.requireHostActivity().finish();
                return Unit.INSTANCE;
            default:
                indices.getClass();
                files.getClass();
                if (booleanValue) {
                    if (indices.size() == 0) {
                        MediaUtils.showToastOnMain(fragment.requireHostActivity(), fragment.requireHostActivity().getString(R.string.select_any_file));
                    } else {
                        Collections.reverse(indices);
                        int size = indices.size();
                        for (int index = 0; index < size; index++) {
                            files.remove(((Number) indices.get(index)).intValue());
                        }
                    }
                    MediaUtils.isExporting = true;
                    MediaUtils.isSearching = true;
                    MediaUtils.showToastOnMain(fragment.requireHostActivity(), fragment.requireHostActivity().getString(R.string.saved_to_private));
                    AppUtils.INSTANCE.dismissSheetSafely(fragment.requireHostActivity(), adCallback);
                } else {
                    AppUtils.INSTANCE.dismissSheetSafely(fragment.requireHostActivity(), adCallback);
                }
                fragment.requireHostActivity().finish();
                return Unit.INSTANCE;
        }
    }
}
