/*
 * Stateless helpers called statically from Java: read an input's trimmed text, log a labelled
 * number, build a file name from a timestamp.
 */
package unnamed

import android.util.Log
import android.widget.EditText

/** Small text helpers of the dialogs: the trimmed text of an input, a counter logged with a label. */
object BooleanHashCombiner {
    /** The input's text without leading and trailing whitespace ("  Memo " gives "Memo"). */
    @JvmStatic
    fun trimmedText(editText: EditText): String = editText.text.toString().trim()

    /** Debug log of a counter (ClickDispatcher2 case 11 logs the text-to-voice use count). */
    @JvmStatic
    fun logValue(value: Int, label: String, tag: String) {
        // The label comes first with no separator added, so label "uses: " and value 3 log "uses:
        // 3".
        Log.d(tag, label + value)
    }

    /** A file name from a time: prefix, millis, suffix ("tempVoiceToText_1700000000000.amr"). */
    @JvmStatic
    fun timestampName(value: Long, prefix: String, suffix: String): String = prefix + value + suffix
}
