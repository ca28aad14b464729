/*
 * Bundles the voice-to-text player's views, all passed in at construction. The getters add job
 * names over the same views: clearButton and primaryAction are both ivHomeSave, and speechText and
 * editText are both edtSpeakToText. A change made through one name is seen through the other.
 * loadingLayout is the only view that is looked up rather than stored.
 */
package unnamed

import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the voice-to-text player (activity_vttplaying): the banner slot, the editable text,
 * the player row (position, seek bar, duration, play, speed) and the top actions. The helpers
 * read some views under their job's name: speechText is the text box, progressBar the spinner,
 * micButton the new-record button and clearButton the save button shown once the text changes.
 */
class ActivityVttPlayingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adsWidget: RelativeLayout,
    @JvmField val clLangSpeak: ConstraintLayout,
    @JvmField val clSpeak: ConstraintLayout,
    @JvmField val edtSpeakToText: EditText,
    @JvmField val exeDuration: TextView,
    @JvmField val exePosition: TextView,
    @JvmField val exeProgressPlaceholder: SeekBar,
    @JvmField val ivBack: ImageView,
    @JvmField val ivCopyText: ImageView,
    @JvmField val ivHomeDiscard: ImageView,
    @JvmField val ivHomeNewRecord: ImageView,
    @JvmField val ivHomeSave: ImageView,
    @JvmField val ivPlaySpeaking: ImageView,
    @JvmField val ivShareSpeak: ImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val tvPlayBackSpeed: TextView,
    @JvmField val tvSpeakFileName: TextView
) {
    val speechText: EditText get() = edtSpeakToText
    val progressBar: ProgressBar get() = progress
    val micButton: ImageView get() = ivHomeNewRecord
    val clearButton: ImageView get() = ivHomeSave

    // VoiceResultRunnable case 2 reads the views under these names.
    val editText: EditText get() = edtSpeakToText
    val resultLayout: ConstraintLayout get() = clSpeak
    /** The hidden panel shown while a new piece of speech is processed. */
    val loadingLayout: ConstraintLayout get() = root.findViewById(com.galtanex.recordaudio.R.id.clLoadingSpeech)
    val primaryAction: ImageView get() = ivHomeSave
    val secondaryAction: ImageView get() = ivHomeDiscard
}
