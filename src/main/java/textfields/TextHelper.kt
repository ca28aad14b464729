package textfields

import android.widget.EditText

/** A field's text without its outer spaces (the older login screen's call form). */
object TextHelper {
    @JvmStatic
    fun getTextValue(editText: EditText): String = editText.text.toString().trim()
}
