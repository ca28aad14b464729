package unnamed

import android.view.View

/** Stand-in: the TTV result screen's edited / unedited markers (MultiTextWatcher type 2). */
class ViewBinder(val changedView: View, val unchangedView: View)
