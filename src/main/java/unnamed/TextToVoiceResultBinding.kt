/*
 * Binds the text-to-voice result screen's views into one holder; bind looks each id up in order
 * and stops at the first missing one, throwing with that id's resource name. A few getters expose
 * the same views under other names and find the loading overlay by id on each read.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R

/**
 * Views of the text-to-voice result (activity_text_to_voice_result): the spoken text, the voice
 * file's waveform player with its length and details, and the back, rename, share, trim ("edit")
 * and delete ("trash") actions.
 */
class TextToVoiceResultBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val renameButton: ImageView,
    @JvmField val shareButton: ImageView,
    @JvmField val textView: EditText,
    @JvmField val playButton: ImageView,
    @JvmField val waveform: WaveformSeekBar,
    @JvmField val durationView: TextView,
    @JvmField val tagsView: TextView,
    @JvmField val editButton: ImageView,
    @JvmField val trashButton: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextToVoiceResultBinding {
            // Inflated without a parent; the caller attaches root.
            val view = inflater.inflate(R.layout.activity_text_to_voice_result, null, false)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): TextToVoiceResultBinding {
            // missingId always holds the id being looked up, so on failure it names the first
            // absent view.
            var missingId = R.id.ttvBack
            // Each failed lookup leaves the run block through return@run, skipping the remaining
            // ids and reaching the throw below.
            run {
                val back = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.ttvRename
                val rename = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.ttvShare
                val share = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.ttvText
                val text = ViewFinder.findChildViewById<EditText>(missingId, view) ?: return@run
                missingId = R.id.ttvPlay
                val play = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.ttvWaveform
                val waveform = ViewFinder.findChildViewById<WaveformSeekBar>(missingId, view) ?: return@run
                missingId = R.id.ttvDuration
                val duration = ViewFinder.findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = R.id.ttvTags
                val tags = ViewFinder.findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = R.id.ttvEdit
                val edit = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.ttvTrash
                val trash = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                // This return leaves bind itself, so the throw runs only when some lookup failed;
                // a root that is not a ConstraintLayout fails here with ClassCastException.
                return TextToVoiceResultBinding(
                    view as ConstraintLayout, back, rename, share, text, play, waveform, duration, tags, edit, trash
                )
            }
            // The message carries the full resource name in the form package:id/name, e.g. ending
            // in id/ttvShare when back and rename were found but share was not.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    // ResultClickListener and TtvPlaybackAction (another version of this screen) read these.
    val inputEditText: EditText get() = textView
    /**
     * playIcon and inputEditText are aliases of the fields, not separate views.
     */
    val playIcon: ImageView get() = playButton
    /** The overlay shown while the text is spoken again. */
    val loadingView: View get() = root.findViewById(R.id.ttvLoading)
    /** The overlay (hidden when the new voice is ready) and the screen (shown). */
    val viewBinder: ViewBinder get() = ViewBinder(loadingView, root)
}
