/*
 * Refreshes the adapter's rows first, then dismisses the dialog through AppUtils against the
 * adapter's host fragment.
 */
package unnamed

import android.app.Dialog

/**
 * Posted after a successful copy: redraws the adapter's rows and closes the sheet. requestCount is
 * the decompiled call counter and is not read.
 */
class RefreshRunnable(val host: RecordingsAdapter2, val callback: Dialog, val requestCount: Int) : Runnable {
    override fun run() {
        host.refresh()
        AppUtils.dismissSheetSafely(host.hostFragment, callback)
    }
}
