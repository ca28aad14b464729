/*
 * Holds the recorder screen's views, which the screen assigns one by one after construction. Any
 * lateinit field read before it is set throws UninitializedPropertyAccessException. The status
 * text sits behind a nullable backing field so that binding it also captures its colour from the
 * layout. The read-only getters below only give other names to views for the save action, the
 * receiver and the notification handler.
 */
package unnamed

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView
import com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordingTimeLineView

/**
 * Views of the voice changer recorder (activity_voice_changer_recorder) that the screen drives:
 * the banner frame, the record / pause / discard / save buttons, the waveform views and the
 * status and timer texts. VoiceChangerRecorderActivity fills the fields after its bind checks;
 * the int argument is the generated binding's unused flag.
 */
class ActivityVoiceChangerRecorderBinding(@Suppress("UNUSED_PARAMETER") flag: Int) {
    lateinit var adsWidget: RelativeLayout
    lateinit var ivBackArrow: ImageView
    lateinit var ivDummiWaves: ImageView
    lateinit var ivHome: ImageView
    lateinit var ivHomeDiscard: ImageView
    lateinit var ivHomeNewRecord: ImageView
    lateinit var ivHomePauseRecord: LottieAnimationView
    lateinit var ivHomeSave: ImageView
    lateinit var recordingTimeView: AudioRecordingTimeLineView
    lateinit var recordingView: AudioRecordView
    lateinit var tvRecordingChoronometer: TextView
    /**
     * Backing field of tvRecordingStatus; reading tvRecordingStatus before it is set throws
     * NullPointerException from the !! check.
     */
    private var statusView: TextView? = null

    /** The status text; its colour from the layout is kept as defaultTextColor when it is bound. */
    var tvRecordingStatus: TextView
        get() = statusView!!
        set(value) {
            statusView = value
            // The colour is read at binding time, before any recording state recolours the text,
            // so later code can put the layout colour back.
            defaultTextColor = value.currentTextColor
        }

    /** The status text's colour from the layout, restored when recording pauses or stops. */
    var defaultTextColor: Int = 0
        /**
         * Only the tvRecordingStatus setter writes this value, and it stays 0 until the status
         * text is bound.
         */
        private set

    /** The status text, under the name SaveRecordingAction reads it by. */
    val recordingStatusText: TextView get() = tvRecordingStatus

    /** The timer text, under the name SaveRecordingAction reads it by. */
    val timerText: TextView get() = tvRecordingChoronometer

    /** The recording timer text (tvRecordingChoronometer), under the name the save result reads. */
    val recordingChronometer: TextView get() = tvRecordingChoronometer

    /** The live waveform, under the name the screen's broadcast receiver reads it by. */
    val recordView: AudioRecordView get() = recordingView

    /** The idle waves image the receiver hides once recording starts. */
    val startHint: ImageView get() = ivDummiWaves

    /** The save button, which a notification's save action clicks. */
    val saveButton: ImageView get() = ivHomeSave
}
