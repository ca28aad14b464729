/*
 * Runs as a Runnable handed to the ad code. Kinds other than 0 do nothing. For kind 0, target must
 * be a LanguageActivity or the cast throws.
 */
package unnamed

import com.galtanex.recordaudio.activities.LanguageActivity

/**
 * What a screen does once its full-screen ad is over (or none was shown), picked by kind.
 * Kind 0: the language screen opened from settings goes back to the screen that opened it.
 */
class AdCallback(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as LanguageActivity).finish()
        }
    }
}
