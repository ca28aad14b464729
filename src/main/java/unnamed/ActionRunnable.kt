package unnamed

import android.app.Activity

/**
 * A (done, message) result callback; kind picks what it does. Kind 6 belongs to TrimAudioActivity's
 * message dialog: once its OK is pressed the trim screen closes (its result was already set).
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : (Boolean?, String?) -> Unit {
    override fun invoke(done: Boolean?, message: String?) {
        when (kind) {
            // Kind 1: the playing screen's speed dialog; its label shows the picked speed.
            1 -> if (message != null) (target as PlayingBinding).tvPlayBackSpeed.text = message
            6 -> (target as Activity).finish()
            else -> {}
        }
    }
}
