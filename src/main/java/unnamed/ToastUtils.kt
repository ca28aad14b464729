package unnamed

import android.app.Activity
import android.widget.Toast

/** Short toasts from a string resource. */
object ToastUtils {
    @JvmStatic
    fun show(host: Activity?, messageRes: Int, context: Activity?) {
        val ctx = context ?: host ?: return
        Toast.makeText(ctx, messageRes, Toast.LENGTH_SHORT).show()
    }
}
