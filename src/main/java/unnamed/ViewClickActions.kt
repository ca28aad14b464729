package unnamed

import android.view.View

/** Sets a view's click action (the screens' shorthand for setOnClickListener). */
fun View.setOnClickAction(listener: View.OnClickListener) {
    setOnClickListener(listener)
}
