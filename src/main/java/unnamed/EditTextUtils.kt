package unnamed

/** Closes a resource whose failure the caller attaches to an earlier one. */
object EditTextUtils {
    @JvmStatic
    fun closeResource(resource: AutoCloseable?) {
        resource?.close()
    }

    /** The box's text as a plain string. */
    @JvmStatic
    fun textOf(editText: android.widget.EditText): String = editText.text.toString()
}
