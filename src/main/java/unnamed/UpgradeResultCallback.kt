/*
 * Receives the paywall launcher's result and does nothing with it, whatever its value, null
 * included; kind is only stored.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback

/**
 * The paywall's result. Kind 4: the favourites list's upgrade launcher. Whether the user is
 * premium is read from the store's answer (billing), never from this result, so nothing is
 * unlocked here.
 */
class UpgradeResultCallback(val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {}
}
