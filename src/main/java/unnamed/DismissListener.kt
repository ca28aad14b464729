package unnamed

import android.content.DialogInterface

/** Tells the caller that the rate-us dialog was closed, by whatever means. */
class DismissListener(private val onItemClick: (Any) -> Unit, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onItemClick(true)
    }
}
