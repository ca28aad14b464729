/*
 * Runs one of two suspending jobs for the language screen, chosen by kind when the activity
 * launches it on its scope. Kind 0 asks the view model factory to load a new bottom ad into the
 * ads widget; every other kind waits, then swaps the progress bar for the Continue layout.
 */
package unnamed

import android.util.Log
import android.view.View
import com.galtanex.recordaudio.activities.NewLanguageActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * NewLanguageActivity's coroutines, launched on its lifecycle scope (continuation is the
 * decompiler's completion slot and stays null).
 * kind 0: after a language is picked on a splash launch, asks the bottom ad placement for a new
 *         ad (the click path logs "refresh new ad").
 * kind 1: the splash launch's apply delay: the progress bar shows for APPLY_DELAY_MS, then it is
 *         replaced by Continue, whose state and pulse start as on the other launches.
 */
class LanguageLoadCoroutine(
    val activity: NewLanguageActivity,
    val continuation: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                Log.d("refreshAdTest", "refresh Language_Bottom")
                activity.viewModelFactory.loadAd("Language_Bottom", activity.binding.adsWidget)
            }
            else -> {
                // delay suspends without blocking the main thread; if the lifecycle scope is
                // cancelled first, the steps below never run and Continue stays hidden.
                delay(APPLY_DELAY_MS)
                activity.binding.applyDelayProgressBar.visibility = View.GONE
                activity.binding.continueLayout.visibility = View.VISIBLE
                // The state is updated only after the layout is visible, so the pulse starts on a
                // shown, up-to-date button.
                activity.updateContinueState()
                activity.animateContinueButton()
            }
        }
    }

    companion object {
        const val APPLY_DELAY_MS = 2000L
    }
}
