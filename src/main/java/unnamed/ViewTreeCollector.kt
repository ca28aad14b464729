package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Yields the view itself and, when it is a [ViewGroup], the views taken from that group.
 */
internal suspend fun YieldScope<View>.collectViewTree(view: View) {
    yieldValue(view)
    if (view is ViewGroup) {
        yieldAll(ViewSequence(ChildViewSource(view)))
    }
}
