/*
 * Forwards a notification action to the recorder's UI broadcast once a home activity is running.
 * The action is read from the shared reference when the runnable runs, not when it is created.
 */
package unnamed

import android.content.Context
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.NewDrawerMainActivity

/**
 * The recording notification's button that opened a home, handled after the home is up (kinds 8
 * MainActivityC, 9 NewDrawerMainActivity): the action (the extra's value, e.g.
 * "com.galtanex.recordaudio_PAUSE") goes to the recorder's UI broadcast, as the notification's own
 * buttons do. No action (empty) does nothing.
 */
class NotificationActionRunnable(val action: kotlin.jvm.internal.Ref.ObjectRef<String>, val kind: Int, val activity: Context) : Runnable {
    override fun run() {
        val name = action.element
        // A missing action, whether null, empty or the literal "null", returns before any
        // broadcast.
        if (name.isNullOrEmpty() || name == "null") return
        // A context that is neither of the two homes sends nothing.
        when (activity) {
            is NewDrawerMainActivity, is MainActivityC -> RecorderUtils.broadcastUiUpdate(activity, name, name, true)
        }
    }
}
