/*
 * Inflates activity_text_to_voice without a parent and resolves its six views by id into one
 * holder that screens use instead of repeated lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * Views of activity_text_to_voice: the text, the effect grid, the convert and settings buttons and
 * the loader (ClickDispatcher2 case 11 shows it while the text is spoken).
 */
class TextToVoiceBinding(
    @JvmField val root: View,
    @JvmField val inputText: EditText,
    @JvmField val effectsList: RecyclerView,
    @JvmField val convertButton: Button,
    @JvmField val settingsButton: ImageView,
    @JvmField val loadingView: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextToVoiceBinding {
            // With no parent and attachToRoot false, the caller must attach root itself, e.g.
            // through setContentView, and the root's XML layout params are not applied here.
            val view = inflater.inflate(R.layout.activity_text_to_voice, null, false)
            return TextToVoiceBinding(
                view,
                view.findViewById(R.id.inputText),
                view.findViewById(R.id.effectsList),
                view.findViewById(R.id.convertButton),
                view.findViewById(R.id.settingsButton),
                view.findViewById(R.id.loadingView)
            )
        }
    }
}
