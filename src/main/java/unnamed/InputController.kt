/*
 * Wraps one InputMethodManager. showKeyboard requests an implicit show, while handleInput,
 * hideKeyboard and hide all end in the same hide call.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
class InputController(val inputMethodManager: InputMethodManager) {
    /** Opens the soft keyboard on a focused input. */
    fun showKeyboard(view: View) {
        // SHOW_IMPLICIT is only a request the system may decline, and the view should already hold
        // focus.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Done with an input (a PIN digit was typed): closes the soft keyboard from its window. */
    fun handleInput(view: View) {
        // Uses the view's window token, so any view attached to the same window can close the
        // keyboard. Flags 0 asks for no special hide mode.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes the soft keyboard opened for view (handleInput under the save sheet's name). */
    fun hideKeyboard(view: View) = handleInput(view)

    /** Hides the keyboard (the older folder list's name). */
    fun hide(view: View) = hideKeyboard(view)
}
