package unnamed

import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
class InputController(val inputMethodManager: InputMethodManager)
