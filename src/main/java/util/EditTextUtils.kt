/*
 * Trims the field's current text; a blank field gives an empty string.
 */
package util

import android.widget.EditText

/** A field's text without its outer spaces (the older login screen's call form). */
object EditTextUtils {
    @JvmStatic
    fun textOf(editText: EditText): String = editText.text.toString().trim()
}
