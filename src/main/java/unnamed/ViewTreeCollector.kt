package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope as YieldScope

/**
 * Yields the view itself and, when it is a [ViewGroup], the views taken from that group.
 */
internal suspend fun YieldScope<View>.collectViewTree(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
