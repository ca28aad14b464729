/*
 * Looks up the clicked row's name in originalArrayList by the captured position and passes it to
 * the adapter's listener. Kinds other than 1 do nothing.
 */
package unnamed

import android.view.View

/**
 * Click on one row of a list, kind picking the list. 1: a playlist-name chip of
 * RecordingListAdapter; the chip's name goes to the adapter's listener (the move sheet's
 * Completer, which puts it into the name field).
 */
class ItemClickListener(val position: Int, val kind: Int, val adapter: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val listAdapter = adapter as RecordingListAdapter
                // position was captured when the listener was made, so it must still index
                // originalArrayList at click time, or an IndexOutOfBoundsException follows.
                val name = listAdapter.originalArrayList[position]
                (listAdapter.listener as (Any?) -> Any?).invoke(name)
            }
        }
    }
}
