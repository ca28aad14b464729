/*
 * Forwards a dialog's dismissal to a callback as true, whatever closed the dialog.
 */
package unnamed

import android.content.DialogInterface

/** Tells the caller that the rate-us dialog was closed, by whatever means. */
class DismissListener(private val onItemClick: (Any) -> Unit, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The dialog argument is ignored. With the settings constructor, the callback clears
        // activity.sessionHelper.
        onItemClick(true)
    }

    /**
     * Kind 2: the settings screen's downloading-location sheet; when it closes, the screen drops
     * the sheet's binding.
     */
    constructor(activity: com.galtanex.recordaudio.activities.SettingsActivityB, kind: Int) :
        this({ _: Any -> activity.sessionHelper = null }, kind)
}
