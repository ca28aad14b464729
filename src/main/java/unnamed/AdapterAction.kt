/*
 * Runs one of several recycler-adapter actions, picked by mode, each time this object is invoked
 * as a function. Mode 0, and any value other than 1 or 2, removes the item from both adapter lists
 * and reports that it was moved back. Mode 1 scans a folder and schedules FileScanTask after 200
 * ms. Mode 2 schedules DelayedAdapterTask after 500 ms.
 */
package unnamed

import java.io.File

class AdapterAction(
    val position: Int,
    val mode: Int,
    val callback: AdCallback,
    val adapter: RecordingsAdapter2,
    val item: RecordingItem
) : (Any?) -> Unit {

    /**
     * Only the argument order picks the mode: position before callback gives mode 2.
     */
    constructor(
        adapter: RecordingsAdapter2,
        item: RecordingItem,
        position: Int,
        callback: AdCallback
    ) : this(position, 2, callback, adapter, item)

    /**
     * Callback before position gives mode 1, so mode 0 and other values can only be set through
     * the primary constructor.
     */
    constructor(
        adapter: RecordingsAdapter2,
        item: RecordingItem,
        callback: AdCallback,
        position: Int
    ) : this(position, 1, callback, adapter, item)

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val activity = adapter.activity
                MessageUtils.showMessage(activity, com.galtanex.recordaudio.R.string.moved_back_from_private, activity)

                // The item is matched by filePath because position indexes filterAbleList, not
                // originalArrayList; only the first match is removed, and a missing entry is
                // skipped.
                val originalIndex = adapter.originalArrayList.indexOfFirst { entry -> entry.filePath == item.filePath }
                if (originalIndex != -1) {
                    adapter.originalArrayList.removeAt(originalIndex)
                }
                adapter.filterAbleList.removeAt(position)
                adapter.notifyItemRemoved(position)
                (adapter.adapterPvtGeneralInterface as AdapterPvtGeneralInterface)
                    .onItemMovedBack(item, MovedBackHandler(adapter, callback, 1))
            }

            1 -> {
                // In this mode the argument must be a String folder path, or the cast throws.
                val privateFolder = File(it as String)

                if (!privateFolder.exists()) privateFolder.mkdirs()

                val files = privateFolder.listFiles()

                // This starts at -1 so that no match stays visible to FileScanTask; with several
                // matches the last one wins, so matches at 2 and 5 leave 5.
                val currentIndex = IntHolder(0).apply { value = -1 }
                files?.forEachIndexed { index, file ->
                    if (file.name == File(item.filePath).name) {
                        currentIndex.value = index
                    }
                }

                adapter.adapterHandler.postDelayed(FileScanTask(
                    adapter,
                    item,
                    privateFolder,
                    currentIndex,
                    callback,
                    position,
                    2
                ), 200)
            }

            2 -> {
                adapter.adapterHandler.postDelayed(DelayedAdapterTask(adapter, item, position, callback, 4), 500)
            }

            else -> {
                // This is the same as mode 0 except that MovedBackHandler gets 0 instead of 1.
                val activity = adapter.activity
                MessageUtils.showMessage(activity, com.galtanex.recordaudio.R.string.moved_back_from_private, activity)

                val originalIndex = adapter.originalArrayList.indexOfFirst { entry -> entry.filePath == item.filePath }
                if (originalIndex != -1) {
                    adapter.originalArrayList.removeAt(originalIndex)
                }
                adapter.filterAbleList.removeAt(position)
                adapter.notifyItemRemoved(position)
                (adapter.adapterPvtGeneralInterface as AdapterPvtGeneralInterface)
                    .onItemMovedBack(item, MovedBackHandler(adapter, callback, 0))
            }
        }
    }
}
