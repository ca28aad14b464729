/*
 * Wraps Toast.makeText with the short duration; the caller must call show() on the returned toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast

/** Builds the short toast the older register screen shows after moving a folder in. */
object ToastMaker {
    @JvmStatic
    fun make(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
