/*
 * Runs one of four recorder-tab actions chosen by kind. It can be called as a Runnable, which
 * invokes with null, and as a one-argument function for observers and clicks. It reads and writes
 * the fragment's fields and the shared MediaUtils lists, so it needs the fragment to be attached.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The recorder tab's view callbacks, each holding the tab and its views.
 * kind 0: save button click: the running recording is paused for saving and the save sheet opens.
 * kind 1: recorderState observer: a true value (the service stopped) resets the controls.
 * kind 2: bookmark button click: asks for a mark at the current time (set by the tab's receiver).
 * kind 3: run 200 ms after the view is built: sets up the bookmark list under the waveform.
 */
class BindingCallback(val fragment: RecorderFragment, val views: RecorderViewBinding, val kind: Int) :
    Runnable, Function1<Any?, Unit> {

    override fun run() {
        invoke(null)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                MediaUtils.logToFile("recorder_save_clk")
                // Nothing happens unless a recording is running or paused, and a paused recording
                // is not paused again.
                if (AppState.isRecording || AppState.isPaused) {
                    if (!AppState.isPaused) {
                        fragment.pauseRecording("Save")
                    }
                    // The take is written to My_Recording.wav in the app's external files folder;
                    // the save sheet takes its name and playlist folder (ActivityCallback kind 2).
                    fragment.rootPath = fragment.requireActivity().getExternalFilesDir(null)?.path ?: ""
                    // billingHolder must hold an InputController and recordingFile must be
                    // non-null here, or the cast or the !! throws.
                    SaveRecordingAction.showSaveSheet(fragment.requireActivity(), fragment.coroutineHelper(), fragment.adManager(),
                        fragment.preferenceStore(), fragment.billingHolder as InputController, ActivityCallback(fragment, 2),
                        fragment.recordingService().recordingFile!!, 1)
                }
            }
            1 -> if (value == true) {
                fragment.resetRecorderUi(null)
            }
            2 -> {
                if (!AppState.isRecording) return
                // The mark is asked for here; the tab's receiver sets it with the next amplitude
                // bar, at that bar's time, flags the bar and lists the mark ("Mark_1", "Mark_2"...).
                fragment.pendingTitle = "" + (MediaUtils.bookmarks.size + 1)
                fragment.addMarkRequested = true
                // The list is made visible even if the setup step left it hidden.
                views.rvPlaylistDirs.visibility = View.VISIBLE
            }
            else -> {
                val list = views.rvPlaylistDirs
                // The adapter is made once and kept on the fragment; later runs reuse it and give
                // it fresh data and a new listener.
                if (fragment.playlistAdapter == null) {
                    fragment.playlistAdapter = BookmarkAdapter(fragment.requireActivity(), fragment.recordingViewModel())
                }
                // The rows are the marks of the take itself; a mark deleted from the list also
                // loses its flag on the waveform (EventDispatcher2.removeSample).
                fragment.playlistAdapter!!.originalArrayList = MediaUtils.bookmarks
                fragment.playlistAdapter!!.listener = EventDispatcher2(fragment, 0)
                list.layoutManager = LinearLayoutManager(fragment.requireActivity())
                list.adapter = fragment.playlistAdapter
                // Visibility follows MediaUtils.selectedFiles, not the bookmark list.
                list.visibility = if (MediaUtils.selectedFiles.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
