// Stand-in for androidx.viewbinding.ViewBindings (the view-binding runtime; its artifact is not served
// here): the one lookup the hand-written bindings call.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {}

    /** The descendant of rootView with the id, or null when the layout lacks it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike the library, which searches only rootView's children, this can return rootView
        // itself when its id matches.
        return (T) rootView.findViewById(id);
    }
}
