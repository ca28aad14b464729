/*
 * Runs one of several deferred actions chosen by kind, casting target, payload and holder to what
 * each branch needs. Kinds 0, 3 and 4 remove a recording from both the original and the filtered
 * list, notify the adapter, show the trash message, then hand the item to a listener along with a
 * TrashCompleteAction. Kinds 1 and 2 start a download of the current model's file to a
 * destination. Kind 5 syncs an item at once when the network is connected, or defers it otherwise,
 * and always runs the completion callback. Any other kind forwards its slots to an external
 * routine.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import java.io.File
import android.app.Dialog as AdCallback

/**
 * For the removal kinds, index is the row's position in filterAbleList; for the download kinds it
 * only feeds a flag that is false when index equals NO_POSITION.
 */
class RecordingRunnable(
    val target: Any?,
    val payload: Any?,
    val index: Int,
    val holder: Any?,
    val kind: Int,
) : Runnable {
    // Takes the index before the kind, and the callback before the item and the adapter.
    constructor(
        index: Int,
        kind: Int,
        mode: AdCallback?,
        newMyRecordingItemModel: RecordingItem?,
        adapter: RecordingsAdapter2?,
    ) : this(adapter, newMyRecordingItemModel, index, mode, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val self = target as ItemDownloadTask
                val item = payload as RecordingItem
                val destFile = holder as AdCallback
                // The item is located in originalArrayList by path, because its position there can
                // differ from the filtered one; indexOfFirst returns -1 when nothing matches,
                // which equals NO_POSITION, so only a found item is removed, while filterAbleList
                // loses index unconditionally.
                val restoredIndex = self.originalArrayList
                    .indexOfFirst { it.path == (item.path) }
                if (restoredIndex != RecyclerView.NO_POSITION) {
                    ((self.originalArrayList)).removeAt(restoredIndex)
                }
                (self.filterAbleList).removeAt(index)
                self.notifyItemRemoved(index)
                val items = MediaUtils.items
                val ctx = self.hostFragment
                MessageHelper.showMessage(ctx, R.string.file_moved_to_trash_folder, ctx)
                // Kind 0 sets isTrashed before notifying RecordingsListListener; kind 4 sets
                // isExporting instead and notifies a SelectionListener.
                MediaUtils.isTrashed = true
                ((self.adapterMyRecordingsListsGeneralInterfaceListeners as RecordingsListListener)).removeItem(
                    item,
                    TrashCompleteAction(self, destFile, 0),
                )
            }

            1 -> {
                val self = target as ItemDownloadTask
                val savedRecorders = payload as File
                val showDialog = holder as AdCallback
                val ctx = self.hostFragment
                // The fifth argument is true whenever index is a real position; for example, index
                // 3 gives true and -1 gives false.
                self.startDownload(
                    false,
                    ctx,
                    File((self.newMyRecordingItemModel.path)),
                    savedRecorders,
                    index != RecyclerView.NO_POSITION,
                    self.coroutineScope,
                    self.fileSaver,
                    DownloadResultCallback(self, showDialog, 3),
                )
            }

            2 -> {
                val self = target as RecordingsAdapter2
                val destFile = payload as File
                val callback = holder as AdCallback
                val ctx = self.hostFragment
                self.startDownload(
                    false,
                    ctx,
                    File((self.newMyRecordingItemModel.path)),
                    destFile,
                    index != RecyclerView.NO_POSITION,
                    self.coroutineScope,
                    self.fileSaver,
                    DownloadResultCallback(self, callback, 3),
                )
            }

            // Same removal steps as kind 0, on a RecordingsAdapter2, but no MediaUtils flag is set
            // and the TrashCompleteAction variant is 4.
            3 -> {
                val self = target as RecordingsAdapter2
                val recordingItem = payload as RecordingItem
                val callback = holder as AdCallback
                val pos = self.originalArrayList
                    .indexOfFirst { it.path == (recordingItem.path) }
                if (pos != RecyclerView.NO_POSITION) {
                    ((self.originalArrayList)).removeAt(pos)
                }
                (self.filterAbleList).removeAt(index)
                self.notifyItemRemoved(index)
                val items = MediaUtils.items
                val ctx = self.hostFragment
                MessageHelper.showMessage(ctx, R.string.file_moved_to_trash_folder, ctx)
                (self.adapterMyRecordingsListsGeneralInterfaceListeners as RecordingsListListener).removeItem(
                    recordingItem,
                    TrashCompleteAction(self, callback, 4),
                )
            }

            4 -> {
                val self = target as RecordingsAdapter2
                val newMyRecordingItemModel = payload as RecordingItem
                val deleteRecording = holder as AdCallback
                // A favourite is first passed to mFvtViewModel as the copy built by copyWith,
                // before it is removed from the lists.
                if ((
                        newMyRecordingItemModel.isFav
                    )
                ) {
                    self.mFvtViewModel.updateItem(
                        RecordingItem.copyWith(newMyRecordingItemModel, false, 24575),
                    )
                }
                val pos = self.originalArrayList
                    .indexOfFirst { it.path == (newMyRecordingItemModel.path) }
                if (pos != RecyclerView.NO_POSITION) {
                    ((self.originalArrayList)).removeAt(pos)
                }
                (self.filterAbleList).removeAt(index)
                self.notifyItemRemoved(index)
                val items = MediaUtils.items
                val ctx = self.hostFragment
                MessageHelper.showMessage(ctx, R.string.file_moved_to_trash_folder, ctx)
                MediaUtils.isExporting = true
                (self.adapterPvtGeneralInterface as SelectionListener).removeItem(
                    newMyRecordingItemModel,
                    TrashCompleteAction(self, deleteRecording, 2),
                )
            }

            5 -> {
                val binding = target as SyncUploader
                val mItem = payload as SyncItem
                val mOnSyncCompleted = holder as Runnable
                // runner is cast before the try block, so it is available to queue DeferredSync;
                // RunnerTask with workRunner is queued on it before the network check.
                val runner = binding.taskRunner as TaskRunner
                try {
                    val workRunner = binding.workRunner as TaskRunner
                    runner.runTask(RunnerTask(workRunner, 1))
                    val connectivityManager = (binding.context as Context)
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    // When connected, the item syncs inline and the branch returns, which still
                    // runs the finally block; otherwise DeferredSync is queued on runner with the
                    // same item and index.
                    if ((networkInfo != null) && networkInfo.isConnected) {
                        binding.syncItem(mItem, index)
                        return
                    }
                    runner.runTask(DeferredSync(binding, mItem, index))
                } catch (_: SynchronizationException) {
                    (binding.errorHandler as SyncErrorListener)
                        .onSynchronizationError(
                            mItem,
                            index + 1,
                            false,
                        )
                } finally {
                    // Runs on every path, including the early return and a
                    // SynchronizationException, which is reported with index + 1 and false.
                    mOnSyncCompleted.run()
                }
            }

            else -> {
                // Forwards target, payload, index and holder unchanged to
                // com.applovin.impl.sdk.m.b.
                com.applovin.impl.sdk.m.b(
                    target as com.applovin.impl.sdk.m?,
                    payload as String?,
                    index,
                    holder as String?,
                )
            }
        }
    }
}
