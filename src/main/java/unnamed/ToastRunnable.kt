/*
 * Shows a short toast of the given message each time it runs, so one instance can be posted to a
 * Handler.
 */
package unnamed

import android.content.Context
import android.widget.Toast

/** Shows a short toast; posted to the main looper by MediaUtils.showToastOnMain. */
class ToastRunnable(private val context: Context, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
