/*
 * Each call replaces any click listener the view already had, because both forms go through
 * setOnClickListener.
 */
package unnamed

import android.view.View

/** Sets a view's click action (the screens' shorthand for setOnClickListener). */
fun View.setOnClickAction(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

/** Sets a view's click action given as a function of the clicked view (its result is not used). */
fun View.setOnClickAction(action: (View) -> Any?) {
    setOnClickListener { action(it) }
}
