/*
 * Base for the trash list adapter. It holds the host activity, the shown items, and the
 * preferences, scope and ad objects that subclasses reach. originalArrayList and activity are
 * getters over items and hostFragment, so they always reflect the current values.
 */
package unnamed

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: the trash list adapter, with only the members ClickDispatcher2 case 12 reads (what
 * MediaUtils.showStartingPlayer takes).
 */
abstract class TrashListAdapter(val hostFragment: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The rows a tap plays from (ClickDispatcher2 case 12): the trashed items the list shows. */
    val originalArrayList: ArrayList<Any>
        get() = items
    /**
     * Must be assigned before a row's dots are tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: PreferenceStore
    /**
     * The scope onOption launches its restore and delete jobs in; it must be set before the first
     * pick.
     */
    lateinit var options: kotlinx.coroutines.CoroutineScope
    lateinit var extras: AdManager

    /** The trashed items the list shows. */
    var items: ArrayList<Any> = ArrayList()

    /** Run after an item leaves the list (restored or deleted), so the screen can show its empty state. */
    var selectionCallback: (() -> Unit)? = null

    /** The screen the list is shown on. */
    val activity: Activity get() = hostFragment
}
