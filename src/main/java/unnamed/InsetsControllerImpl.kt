/*
 * Wraps a WindowInsetsControllerCompat obtained for a window and a view, and offers only the bar
 * behaviour and hiding. The four subclasses add nothing, so whichever one is built behaves the
 * same.
 */
package unnamed

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * System-bar control of a window; the subclasses name the API level they were picked for, and
 * WindowInsetsControllerCompat does the level-specific work.
 */
abstract class InsetsControllerImpl(window: Window, keyboardController: KeyboardController) {
    /**
     * The controller is fetched once at construction and reused. Later calls always act on the
     * window and view given here.
     */
    private val controller: WindowInsetsControllerCompat =
        WindowCompat.getInsetsController(window, keyboardController.view)

    fun setSystemBarsBehavior(behavior: Int) {
        // Expects one of WindowInsetsControllerCompat's BEHAVIOR constants, for example showing
        // transient bars on swipe.
        controller.systemBarsBehavior = behavior
    }

    /**
     * Hides the status and navigation bars together in one call.
     */
    fun hideSystemBars() = controller.hide(WindowInsetsCompat.Type.systemBars())
}

class InsetsControllerApi20(window: Window, keyboardController: KeyboardController) :
    InsetsControllerImpl(window, keyboardController)

class InsetsControllerApi26(window: Window, keyboardController: KeyboardController) :
    InsetsControllerImpl(window, keyboardController)

class InsetsControllerApi30(window: Window, keyboardController: KeyboardController) :
    InsetsControllerImpl(window, keyboardController)

class InsetsControllerApi35(window: Window, keyboardController: KeyboardController) :
    InsetsControllerImpl(window, keyboardController)
