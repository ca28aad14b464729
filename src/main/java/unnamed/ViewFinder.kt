/*
 * Wraps View.findViewById in several names and argument orders that all behave the same way. Each
 * one searches root and its descendants and returns the view with that id, cast to the caller's
 * type. The object also holds a null check that throws with a fixed message and a plain
 * click-listener setter.
 */
package unnamed

import android.view.View

/**
 * Child-view lookups used by the hand-written view bindings; each returns null when the layout
 * lacks the id, and the binding then reports the missing view.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> find(id: Int, root: View): T? = root.findViewById(id)

    @JvmStatic
    fun <T : View> findView(id: Int, root: View): T? = root.findViewById(id)

    /** Fails at once on a null that a provider must never hand on. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        // For example, checkNotNull(null) throws, while any non-null value returns with no effect.
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /** Sets the view's click listener. */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
    @JvmStatic
    fun <T : View> findChild(id: Int, root: View): T? = root.findViewById(id)


    /** The older register screen's lookup form (root first). */
    @JvmStatic
    fun <T : View> findChildView(root: View, id: Int): T? = root.findViewById(id)
}
