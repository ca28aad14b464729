/*
 * A static forward to WindowCompat.setDecorFitsSystemWindows; passing false lets the window's
 * content draw behind the system bars.
 */
package unnamed

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Edge-to-edge switch of a window.
 */
object WindowSupport {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
