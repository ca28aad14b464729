/*
 * Receives the voice changer screens' results and acts on none of them.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback

/**
 * Activity results of the voice changer screens. kind 22 (VoiceChangerActivity) registers a
 * launcher the screen does not keep, so no result arrives; a result is ignored.
 */
class ActivityResultHandler<T>(private val target: Any, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        // Every kind reaches the empty branch.
        when (kind) {
            else -> {
            }
        }
    }
}
