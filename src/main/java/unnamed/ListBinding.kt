/*
 * Holds the views of one recordings list page, found by id in an inflated layout. bind looks them
 * up in order (empty view, loading view, list) and returns a binding only when all three exist.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * The views of a recordings list page (fragment_my_recording_recorder_files): the empty view, the
 * loading view and the list.
 */
class ListBinding(val root: View, val emptyView: View, val loadingView: View, val recyclerView: RecyclerView) {
    companion object {
        /** Binds an inflated list page; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): ListBinding {
            // id always holds the id being looked up, so the exception names the first missing
            // view. For example, if the loading view is absent, id is R.id.loadingView when it
            // throws.
            var id = R.id.emptyView
            val emptyView = view.findViewById<View>(id)
            if (emptyView != null) {
                id = R.id.loadingView
                val loadingView = view.findViewById<View>(id)
                if (loadingView != null) {
                    id = R.id.recyclerView
                    val recyclerView = view.findViewById<RecyclerView>(id)
                    if (recyclerView != null) {
                        return ListBinding(view, emptyView, loadingView, recyclerView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
