package unnamed

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Whether the system would show its rationale for a permission the user denied before. */
object PermissionRationaleHelper {
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
