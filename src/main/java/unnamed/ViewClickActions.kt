package unnamed

import android.view.View

/** Sets a view's click action (the screens' shorthand for setOnClickListener). */
fun View.setOnClickAction(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

/** Sets a view's click action given as a function of the clicked view. */
fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
