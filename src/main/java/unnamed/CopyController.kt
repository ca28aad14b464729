/*
 * Copies text to the clipboard as plain text; for the playing screen it also confirms the copy
 * with a short toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager

/** Puts text on the system clipboard (the screens' "copy text" action). */
class CopyController(@JvmField val clipboardManager: ClipboardManager) {
    fun copy(label: String, text: CharSequence) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** Copies text for the playing screen's copy button and says so in a toast. */
    fun copyText(context: android.content.Context, text: String) {
        // The app's name becomes the clip's label. Pasting reads only the text, not the label.
        copy(context.getString(com.galtanex.recordaudio.R.string.app_name), text)
        android.widget.Toast.makeText(context, com.galtanex.recordaudio.R.string.text_copied, android.widget.Toast.LENGTH_SHORT).show()
    }
}
