/*
 * Inflates the result layout with no parent and looks up five views by id once, so callers reach
 * them as fields. copyButton and shareButton are typed as plain View, so any view type in the
 * layout fits.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtanex.recordaudio.R

/** The views of activity_voice_to_text_result: back, title, text, copy and share. */
class VoiceToTextResultBinding(
    val root: View,
    val btnBack: ImageView,
    val titleView: TextView,
    val bodyView: TextView,
    val copyButton: View,
    val shareButton: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoiceToTextResultBinding {
            val root = inflater.inflate(R.layout.activity_voice_to_text_result, null, false)
            return VoiceToTextResultBinding(
                root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.titleView),
                root.findViewById(R.id.bodyView),
                root.findViewById(R.id.copyButton),
                root.findViewById(R.id.shareButton),
            )
        }
    }
}
