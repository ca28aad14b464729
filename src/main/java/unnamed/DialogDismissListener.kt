/*
 * Closes a bottom sheet through AppUtils.dismissDialogSafely when its cancel view is tapped. The
 * secondary constructor takes the activity first plus a kind, drops the kind and forwards to the
 * primary one.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The cancel button of the set-as-ringtone sheet: closes it. */
class DialogDismissListener(private val dialog: BottomSheetDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.dismissDialogSafely(dialog, activity)
    }

    /** The decompiled call shape (activity, dialog, kind) of the save sheet's cancel button. */
    constructor(activity: Activity, dialog: BottomSheetDialog, kind: Int) : this(dialog, activity)
}
