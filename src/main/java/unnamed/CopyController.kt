package unnamed

import android.content.ClipData
import android.content.ClipboardManager

/** Puts text on the system clipboard (the screens' "copy text" action). */
class CopyController(@JvmField val clipboardManager: ClipboardManager) {
    fun copy(label: String, text: CharSequence) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
