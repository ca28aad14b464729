/*
 * Promotes a service to the foreground under a fixed notification id, adding the microphone
 * service type only from Q on.
 */
package unnamed

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

/** Puts the recording service in the foreground (notification id 15) as a microphone service. */
object ForegroundCompat {
    @JvmStatic
    fun startForegroundCompat(service: Service, notification: Notification) {
        // Before Q the three-argument startForeground does not exist, so the two-argument form is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(15, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            service.startForeground(15, notification)
        }
    }
}
