/*
 * Small static helpers: closing an optional resource, reading or measuring an EditText's text,
 * building a file message and logging a builder.
 */
package unnamed

/** Closes a resource whose failure the caller attaches to an earlier one. */
object EditTextUtils {
    @JvmStatic
    fun closeResource(resource: AutoCloseable?) {
        // A null resource is skipped. An exception thrown by close is not caught and reaches the
        // caller.
        resource?.close()
    }

    /** The box's text as a plain string. */
    @JvmStatic
    fun textOf(editText: android.widget.EditText): String = editText.text.toString()

    /** prefix followed by the file's path (AtomicFile's error messages). */
    @JvmStatic
    fun describe(file: java.io.File, prefix: String): String = prefix + file

    /** Appends text and logs the whole builder under tag. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, text: String?, tag: String) {
        // The whole builder is logged, so repeated calls log all the earlier text again. A null
        // text appends "null".
        builder.append(text)
        android.util.Log.d(tag, builder.toString())
    }

    /** The length of the field's text. */
    @JvmStatic
    fun textLength(editText: android.widget.EditText): Int = editText.text.length
}
