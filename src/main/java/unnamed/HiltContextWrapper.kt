/*
 * Overrides only the layout-inflater lookup; every other service passes through to the base
 * context. Whichever constructor runs, the inflater handed out is bound to this wrapper.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * A fragment's context: the host's context, wrapped so that views inflated through the fragment's
 * inflater are tied to the fragment. The inflater handed out for LAYOUT_INFLATER_SERVICE is
 * cloned into this context.
 */
class HiltContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    private var inflater: LayoutInflater? = null

    /**
     * The given inflater is cloned into this wrapper up front, so getSystemService returns the
     * clone instead of asking the base context.
     */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment) {
        this.inflater = inflater.cloneInContext(this)
    }

    override fun getSystemService(name: String): Any? {
        if (LAYOUT_INFLATER_SERVICE == name) {
            // On the primary constructor's path the inflater is cloned lazily on the first request
            // and then reused.
            if (inflater == null) {
                inflater = (baseContext.getSystemService(name) as LayoutInflater).cloneInContext(this)
            }
            return inflater
        }
        return baseContext.getSystemService(name)
    }
}
