package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.app.Application as ProcessInfo
import androidx.work.Configuration as ProcessMatcher
import androidx.work.Logger as LogManager
import androidx.work.WorkManager as AppClassHolder

val TAG: String = LogManager.tagWithPrefix("ProcessUtils")

/**
 * Returns true only when the current process name equals applicationInfo.processName. A name that
 * can't be found (null) does not match.
 */
fun isMainProcess(context: Context, matcher: ProcessMatcher): Boolean {
    // Obtain the current process name: use ProcessInfo on API 28+, otherwise try reflection, else fallback.
    val currentProcessName = if (Build.VERSION.SDK_INT >= 28) {
        ProcessInfo.getProcessName()
    } else {
            var internal: String? = null
            try {
                // With initialize=false, the class is loaded without running its static
                // initialisers.
                val applicationClass = Class.forName("android.app.ActivityThread",
                    false,
                    AppClassHolder::class.java.classLoader
                )
                val m = applicationClass.getDeclaredMethod("currentProcessName")
                m.isAccessible = true
                // The receiver is null because currentProcessName is invoked as a static method.
                val result = m.invoke(null)
                if (result is String) {
                    internal = result
                }
            } catch (t: Throwable) {
                // Any failure is logged and falls through to the pid lookup.
                LogManager.get().debug(TAG, "Unable to check ActivityThread for processName", t)
            }

            if (internal == null) {
                // Fallback: look the current process up by its pid
                val pid = android.os.Process.myPid()
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // runningAppProcesses may be null. With no matching pid, the name is null.
                manager.runningAppProcesses?.firstOrNull { it?.pid == pid }?.processName
            } else {
                internal
            }
        }

    // get default process name
    val defaultProcessName = context.applicationInfo.processName

    // if both process name same then main process
    return currentProcessName == defaultProcessName
}
