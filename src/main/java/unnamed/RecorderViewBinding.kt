/*
 * Holds the recorder tab's views as fields that arrive already found, and offers several of them
 * again under other names through getters. The getters store nothing: each returns the same view
 * object as its field, so work done through any alias lands on one widget. State set through one
 * name (text, visibility, listeners) is therefore seen through every other name of that view, and
 * two code paths that write different names of one view overwrite each other.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordingTimeLineView

/**
 * The recorder tab's views (layout fragment_new_recorder), bound by hand in
 * RecorderFragment.onViewCreated.
 */
class RecorderViewBinding(
    @JvmField val adsWidget: RelativeLayout,
    @JvmField val clNoiseBackGround: LinearLayoutCompat,
    @JvmField val ivAddBookmarks: TextView,
    @JvmField val ivDummiWaves: ImageView,
    @JvmField val ivHomeDiscard: ImageView,
    @JvmField val ivHomeNewRecord: ImageView,
    @JvmField val ivHomePauseRecord: LottieAnimationView,
    @JvmField val ivHomeSave: ImageView,
    @JvmField val mSwitchSilence: SwitchCompat,
    @JvmField val parentCl: ConstraintLayout,
    @JvmField val recordingTimeView: AudioRecordingTimeLineView,
    @JvmField val recordingView: AudioRecordView,
    @JvmField val rvPlaylistDirs: RecyclerView,
    @JvmField val tvBatteryWarning: TextView,
    @JvmField val tvRecordingChoronometer: TextView,
    @JvmField val tvRecordingFileSize: TextView,
    @JvmField val tvRecordingInfo: TextView,
    @JvmField val tvRecordingStatus: TextView,
    @JvmField val tvStartRecordingMessage: TextView,
    @JvmField val viewBookmarksLine: View
) {
    /** The live waveform, under the name the bookmark listener reads. */
    val audioRecordView: AudioRecordView get() = recordingView

    // The same views under the names the recorder's callbacks and receiver read.
    val recordView: AudioRecordView get() = recordingView
    val waveform: AudioRecordView get() = recordingView
    val visualizer: AudioRecordingTimeLineView get() = recordingTimeView
    val timerText: TextView get() = tvRecordingChoronometer
    val statusText: TextView get() = tvRecordingStatus
    /**
     * statusText and pausedLabel are both tvRecordingStatus, so a status text and a paused label
     * replace each other and the last write wins.
     */
    val pausedLabel: TextView get() = tvRecordingStatus
    val recordHint: TextView get() = tvStartRecordingMessage
    val startHint: ImageView get() = ivDummiWaves
    val recordButton: ImageView get() = ivHomeNewRecord
    /**
     * recordButton and controlsPanel are the same image view, so hiding the panel also hides the
     * record button.
     */
    val controlsPanel: ImageView get() = ivHomeNewRecord
    val pauseButton: LottieAnimationView get() = ivHomePauseRecord
    val discardButton: ImageView get() = ivHomeDiscard
    val saveButton: ImageView get() = ivHomeSave
    val bookmarkButton: TextView get() = ivAddBookmarks
    val bookmarksList: RecyclerView get() = rvPlaylistDirs
    /**
     * bookmarksList and marksList are both rvPlaylistDirs, so an adapter set through either
     * replaces the one set through the other.
     */
    val marksList: RecyclerView get() = rvPlaylistDirs
    /**
     * stopButton is viewBookmarksLine typed as a plain View, so a click listener set here lands on
     * that line view.
     */
    val stopButton: View get() = viewBookmarksLine
    val saveProgress: TextView get() = tvRecordingFileSize
}
