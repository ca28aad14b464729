/*
 * Holds the voice-to-text layout's views, all found once by bind. It then exposes several of them
 * again under extra names, so callers using different field names share the same View objects.
 * Each alias is a reference to one of the constructor's views, so changing a view through an alias
 * changes it everywhere. The aliases are assigned during construction, and those that walk the
 * hierarchy need the inflated layout's real parent chain.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.R

/** Views of fragment_voice_to_text that VoiceToTextFragment reads. */
class FragmentVoiceToTextBinding(
    @JvmField val root: View,
    @JvmField val clLangSpeak: ConstraintLayout,
    @JvmField val ivFlagSpeakLang: ImageView,
    @JvmField val tvLangSpeakName: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val clAnimation: ConstraintLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val ivShare: ImageView,
    @JvmField val ivCopy: ImageView,
    @JvmField val tvSpeakToText: EditText,
    @JvmField val textView2: TextView,
    @JvmField val waveAnim: LottieAnimationView,
    @JvmField val ivPlayPaus: ImageView,
    @JvmField val clSave: ConstraintLayout,
    @JvmField val llDiscard: LinearLayout,
    @JvmField val llSave: LinearLayout,
    @JvmField val ivHomeNewRecord: ImageView
) {
    companion object {
        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(view: View): FragmentVoiceToTextBinding {
            // A generic local helper: the parameter type at each argument position fixes T, so one
            // lookup serves every view type. A null from findViewById becomes the
            // NullPointerException carrying the resource name.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The views are passed by position and several share a type. Swapping two ImageViews
            // or two ConstraintLayouts would still compile but would bind the wrong views, so this
            // order must match the constructor's.
            return FragmentVoiceToTextBinding(
                view,
                find(R.id.clLangSpeak),
                find(R.id.ivFlagSpeakLang),
                find(R.id.tvLangSpeakName),
                find(R.id.tvDuration),
                find(R.id.clAnimation),
                find(R.id.tvTitle),
                find(R.id.ivShare),
                find(R.id.ivCopy),
                find(R.id.tvSpeakToText),
                find(R.id.textView2),
                find(R.id.waveAnim),
                find(R.id.ivPlayPaus),
                find(R.id.clSave),
                find(R.id.llDiscard),
                find(R.id.llSave),
                find(R.id.ivHomeNewRecord)
            )
        }
    }

    // The views VoiceToTextClickHandler and SettingsDialogHandler (another version of this
    // screen) read, under their names.
    @JvmField val startButton: ImageView = ivHomeNewRecord
    /**
     * pauseIcon and playIcon are the same ImageView. Switching between them changes the image of
     * one view rather than toggling two.
     */
    @JvmField val pauseIcon: ImageView = ivPlayPaus
    @JvmField val playIcon: ImageView = ivPlayPaus
    /**
     * recognizedTextView, resultText and helperText are three names for one EditText, so text
     * written through any of them appears in tvSpeakToText.
     */
    @JvmField val recognizedTextView: EditText = tvSpeakToText
    @JvmField val resultText: EditText = tvSpeakToText
    @JvmField val helperText: EditText = tvSpeakToText
    @JvmField val waveformView: LottieAnimationView = waveAnim
    @JvmField val recordingAnimation: LottieAnimationView = waveAnim
    @JvmField val languageRow: ConstraintLayout = clLangSpeak
    /** The free-time line: shown to users who are not premium. */
    @JvmField val timerRow: TextView = tvDuration
    @JvmField val premiumBanner: TextView = tvDuration
    /** The "tap to speak" prompt, shown while there is no text. */
    @JvmField val permissionPrompt: TextView = textView2
    @JvmField val hintText: TextView = textView2
    /**
     * This is null when textView2 is a plain TextView rather than an AppCompatTextView, so readers
     * of noTextHint must handle null.
     */
    @JvmField val noTextHint: androidx.appcompat.widget.AppCompatTextView? = textView2 as? androidx.appcompat.widget.AppCompatTextView
    /** The row of the dictation animation and its pause button. */
    @JvmField val recordingContainer: View = waveAnim.parent as View
    @JvmField val playbackBar: View = waveAnim.parent as View
    @JvmField val resultIconStart: ImageView = ivShare
    @JvmField val resultIconMiddle: ImageView = ivCopy
    /**
     * Unlike the other two result icons, resultIconEnd is the save row's ConstraintLayout, not an
     * ImageView.
     */
    @JvmField val resultIconEnd: ConstraintLayout = clSave
    @JvmField val resultLabel: TextView = tvTitle
    /**
     * This view is looked up directly on root instead of through bind's find, so it does not get
     * the named missing-view message.
     */
    @JvmField val interimText: TextView = root.findViewById(com.galtanex.recordaudio.R.id.tvInterimText)
}
