/*
 * Runs one of three trash-folder operations when invoked with a flag, an AdCallback and a
 * continuation. The kind fixed at construction picks the branch and the cast applied to the
 * receiver, so a receiver of the wrong type fails with a ClassCastException. Each branch passes
 * the folder path and an action object to a move or restore call. The action object holds the
 * stored RecordingItem, the incoming AdCallback and the interval. Every call returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker implements FunctionThreeArgs {
    /**
     * 0 moves into the public trash through ItemDownloadTask.fileStore, 1 does the same through
     * RecordingsAdapter2.privateListener, and any other value restores from the private trash
     * through RecordingsAdapter2.storage.
     */
    public final int kind;
    public final androidx.recyclerview.widget.d receiver;
    public final RecordingItem callback;
    public final int interval;

    public ActionInvoker(androidx.recyclerview.widget.d receiver, RecordingItem recordingItem, int interval, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.callback = recordingItem;
        this.interval = interval;
    }

    @Override
    public final Object invoke(Object flag, Object callbackArg, Object continuationArg) {
        int kind = this.kind;
        int interval = this.interval;
        RecordingItem recordingItem = this.callback;
        androidx.recyclerview.widget.d adapter = this.receiver;
        switch (kind) {
            case 0: {
                ItemDownloadTask itemDownloadTask = (ItemDownloadTask) adapter;
                ((Boolean) flag).getClass();
                AdCallback adCallback = (AdCallback) callbackArg;
                Continuation2 continuation = (Continuation2) continuationArg;
                // These getClass calls serve only as null checks; the continuation is never passed
                // on and the flag is only cast to Boolean.
                adCallback.getClass();
                continuation.getClass();
                itemDownloadTask.fileStore.moveTo(HashCombiner.concat("/", MediaUtils.TRASH_FOLDER, "/", MediaUtils.PUBLIC_TRASH_FOLDER),
                        new DownloadTrashAction(itemDownloadTask, recordingItem, adCallback, interval));
                break;
            }
            case 1: {
                RecordingsAdapter2 recordingsAdapter = (RecordingsAdapter2) adapter;
                ((Boolean) flag).getClass();
                AdCallback adCallback = (AdCallback) callbackArg;
                Continuation2 continuation = (Continuation2) continuationArg;
                adCallback.getClass();
                continuation.getClass();
                ((AppConfig) recordingsAdapter.privateListener).moveTo(HashCombiner.concat("/", MediaUtils.TRASH_FOLDER, "/", MediaUtils.PUBLIC_TRASH_FOLDER),
                        new TrashMoveAction(recordingsAdapter, recordingItem, adCallback, interval));
                break;
            }
            default: {
                // Unlike cases 0 and 1, this branch calls restoreTo with the private trash
                // subfolder instead of moveTo with the public one.
                RecordingsAdapter2 recordingsAdapter2 = (RecordingsAdapter2) adapter;
                ((Boolean) flag).getClass();
                AdCallback adCallback2 = (AdCallback) callbackArg;
                Continuation2 continuation2 = (Continuation2) continuationArg;
                adCallback2.getClass();
                continuation2.getClass();
                ((AppConfig) recordingsAdapter2.storage).restoreTo(HashCombiner.concat("/", MediaUtils.TRASH_FOLDER, "/", MediaUtils.PRIVATE_TRASH_FOLDER),
                        new AdapterAction(recordingsAdapter2, recordingItem, adCallback2, interval));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
