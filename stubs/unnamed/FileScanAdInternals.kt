// Stand-ins for the MonetizationLib internals that FileScanCoroutine's ad cases (0, 1 and 6) reach
// into: the responses an ad requester holds, the lifecycle listener that defers a show to the
// foreground, the ads state flow's states and the library's "loading ad" dialog. Only the members
// FileScanCoroutine uses; none references an app class. Without an ad network no response is ever
// held and no ShowEvent is ever emitted (no-fill path).
package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A response that takes the loaded ad at once. */
interface AdResponseSuccess {
    fun onAdLoaded(ad: AdInfo)
}

/** A response that shows the ad itself, once its host lifecycle is in the foreground. */
interface AdResponsePending {
    val onBeforeShow: () -> Unit
    val scope: Any?
    val lifecycle: Lifecycle
}

/** Runs the deferred show task when the host comes back to the foreground, then stops listening. */
class AdBackgroundListener(
    @JvmField val holder: Any?,
    @JvmField val context: CoroutineContext2,
    @JvmField val lifecycle: Lifecycle,
    @JvmField val task: AdShowTask,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            lifecycle.removeObserver(this)
            task.invoke()
        }
    }
}

/** The monetization library's ads state. */
interface AdsState

/** No ad is being shown: any "loading ad" dialog is closed. */
object AdsStateDefault : AdsState

/** An ad of the given type is about to be shown. */
class ShowEvent(@JvmField val type: String) : AdsState

/** The library's full-screen "loading ad" dialog. */
class AdsDialog(activity: Activity) : Dialog(activity) {
    companion object {
        /** show() in the decompiled call shape show(dialog, mask). */
        @JvmStatic
        fun show(dialog: AdsDialog, mask: Int) {
            dialog.show()
        }
    }
}
