/*
 * Routes values coming from observers and callbacks to a RecordingFilesFragment, with selector
 * deciding how the value is read. Selector 0 treats it as a storage-change flag, 1 as a map of
 * selection commands, 2 as a search query, and any other selector as a load-finished flag. The
 * search branch creates another SelectionCallback with selector 3 to receive its results.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.CoroutineContext
import unnamed.CoroutineLauncher as CoroutineBuilders

class SelectionCallback(@JvmField val fragment: RecordingFilesFragment, @JvmField val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        val fragInst = fragment
        when (selector) {
            0 -> {
                // The cast throws if the value is not a Boolean. A false value does nothing.
                if (v as Boolean) {
                    // Resetting the event to false keeps the notification from being shown again
                    // for the same change.
                    MediaUtils.storageChangeEvent.setValue(false)
                    fragInst.showNotificationForStorageChange()
                }
            }
            1 -> {
                val callbackMap = v as HashMap<*, *>
                // The keys are tested in order and only the first match is handled. Each action
                // also needs a non-null adapter, otherwise the map is ignored.
                if (callbackMap["AddSelectUnselectAll"] == 1) {
                    if (fragInst.addFilesAdapter != null) {
                        fragInst.requireAddFilesAdapter().toggleSelectAll()
                        FileUtils.trackEvent("", "")
                    }
                } else if (callbackMap["ADDFILES"] == 1) {
                    if (fragInst.addFilesAdapter != null) {
                        CoroutineBuilders.launch(
                            LifecycleScopes.coroutineScope(fragInst.lifecycle),
                            null,
                            null,
                            FragmentSuspendBlock(fragInst, null, 4),
                            3
                        )
                        FileUtils.trackEvent("", "")
                    }
                } else if (callbackMap["SHOWSELECTION"] == "All") {
                    if (fragInst.addFilesAdapter != null) {
                        // The third argument is true when showing the selection and false when
                        // closing it.
                        fragInst.showSortedFiles(fragInst.binding, fragInst.recordingFiles, true)
                    }
                } else if (callbackMap["CLOSESELECTION"] == "All" && fragInst.addFilesAdapter != null) {
                    fragInst.showSortedFiles(fragInst.binding, fragInst.recordingFiles, false)
                }
            }
            2 -> {
                val endsWith = v as String
                fragInst.searchQuery = endsWith
                // The list is emptied before the search starts, so results fill a fresh list
                // rather than adding to the old one.
                fragInst.recordingFiles = ArrayList()
                val query = fragInst.searchQuery
                val onResult = SelectionCallback(fragInst, 3)
                // The launch context combines this element with a new Job.
                val context: CoroutineContext = ContextElement(kotlinx.coroutines.CoroutineExceptionHandler.Key, 2)
                val viewLifecycleOwner = fragInst.viewLifecycleOwner
                // search runs on the view lifecycle and reports back through selector 3
                CoroutineBuilders.launch(
                    LifecycleScopes.coroutineScope(viewLifecycleOwner.lifecycle),
                    context.plus(kotlinx.coroutines.Job()),
                    null,
                    ScopedBlock(query, fragInst, onResult, null, 3),
                    2
                )
            }
            else -> {
                // The cast only checks the value's type; its boolean value is not used.
                v as Boolean
                // loaded is cleared before the files are shown again with selection closed.
                fragInst.loaded = false
                fragInst.showSortedFiles(fragInst.binding, fragInst.recordingFiles, false)
            }
        }
    }
}
