/*
 * Static helpers for Java callers: one short toast from a string resource under three names, an
 * error log line, and a build step that ends a StringBuilder.
 */
package unnamed

import android.app.Activity
import android.widget.Toast

/** Short toasts from a string resource. */
object ToastUtils {
    @JvmStatic
    fun show(host: Activity?, messageRes: Int, context: Activity?) {
        // The explicit context wins and host is the fallback; with both null, no toast is shown.
        val ctx = context ?: host ?: return
        Toast.makeText(ctx, messageRes, Toast.LENGTH_SHORT).show()
    }

    /** show under the name the save sheet's listener calls. */
    @JvmStatic
    fun showMessage(host: Activity?, messageRes: Int, context: Activity?) = show(host, messageRes, context)

    /** Logs a failed step: prefix and message under tag. */
    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        // A null message is appended as the text "null", so the prefix "save: " gives "save:
        // null".
        android.util.Log.e(tag, prefix + message)
    }

    /** [show] under the name the row handlers call. */
    @JvmStatic
    fun showToast(host: Activity?, messageRes: Int, context: Activity?) = show(host, messageRes, context)

    /** Appends the value and the closing character and gives the text (BorderSpec.toString). */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
