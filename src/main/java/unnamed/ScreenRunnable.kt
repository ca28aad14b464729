/*
 * Dispatches a posted Runnable by kind. target must be the type its kind expects or the cast
 * throws, and other kinds do nothing.
 */
package unnamed

import com.galtanex.recordaudio.activities.ExitInterActivity

/**
 * A screen's posted action, picked by kind (androidx.activity.b_2 of the other-version screens).
 * Kind 9: the exit screen's delayed close, which closes it only while it is still in front
 * (resumed). Kind 10: runs the given action (the drawer home's step after the drawer closed).
 */
class ScreenRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val activity = target as ExitInterActivity
                // A delay that ends after the user has left does not close the screen.
                if (activity.resumed) {
                    activity.finish()
                }
            }
            10 -> (target as Function1<Any?, Any?>).invoke(null)
        }
    }
}
