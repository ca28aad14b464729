/*
 * Wraps the two soft-keyboard operations a sheet needs: visibility is read from the view's root
 * window insets, which are null while the view is detached and so count as hidden, and closing
 * goes through the input method service.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The soft keyboard of a sheet's text field (RenameDeleteResultCallback's rename sheet). */
object MyKeyboard {
    /** Whether the soft keyboard is shown over view's window. */
    @JvmStatic
    fun isKeyboardVisible(context: Context, view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

    /** Closes the soft keyboard view typed into. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token ties the request to the view's window; flags 0 hides the keyboard
        // whether it was opened explicitly or implicitly.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
