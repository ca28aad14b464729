package unnamed

import android.view.View

/**
 * Holds the view whose window the insets controllers act on (the IME is shown and hidden
 * through it).
 */
class KeyboardController(val view: View)
