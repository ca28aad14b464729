/*
 * Shows a string resource as a toast.
 */
package unnamed

import android.content.Context

/** Short messages shown over the current screen. */
object MessageHelper {
    /** Shows the string as a toast, from any thread. */
    @JvmStatic
    fun showMessage(context: Context, resId: Int, host: Context) {
        // The text is resolved from context, while host is what the toast is shown with.
        MediaUtils.showToastOnMain(host, context.getString(resId))
    }
}
