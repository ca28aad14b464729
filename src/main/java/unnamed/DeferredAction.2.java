/*
 * Runnable that performs one of two deferred jobs, chosen by which constructor built it. Kind 0
 * forwards its six stored values to LayoutInfo.Updater.update; kind 1 copies a recording through
 * RecordingsAdapter32. The Object fields hold different types per kind, so run casts them
 * according to kind.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Window;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final int code;
    public final int count;
    public final Object target;
    public final Object window;
    public final Object bounds;
    public final Object callback;

    public DeferredAction(
            int type, int flags, LayoutInfo layoutInfo, Window window, Rect bounds, Function1 sizeCalculator) {
        kind = 0;
        code = type;
        count = flags;
        target = layoutInfo;
        this.window = window;
        this.bounds = bounds;
        callback = sizeCalculator;
    }

    /**
     * Here window holds the RecordingItem and bounds the destination file; the field names fit
     * kind 0 only.
     */
    public DeferredAction(RecordingsAdapter32 adapter, RecordingItem item, File file, int i, AdCallback dialog, int i2) {
        kind = 1;
        target = adapter;
        window = item;
        bounds = file;
        code = i;
        callback = dialog;
        count = i2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LayoutInfo.Updater.update(
                        code,
                        count,
                        (LayoutInfo) target,
                        (Window) window,
                        (Rect) bounds,
                        (Function1) callback);
                return;

            default:
                RecordingsAdapter32 adapter = (RecordingsAdapter32) target;
                int i = code;
                // The source file is rebuilt from the item's path, the copy flag is true for any
                // code except -1, and completion goes to a CopyCompletionCallback carrying count,
                // the dialog callback, adapter and item.
                adapter.copyRecordingWithFragment(
                        false,
                        adapter.hostFragment,
                        new File(((RecordingItem) window).path),
                        (File) bounds,
                        i != -1,
                        adapter.coroutineScope,
                        adapter.fileSaver,
                        new CopyCompletionCallback(count, 1, (AdCallback) callback, adapter, (RecordingItem) window));
                return;
        }
    }
}
