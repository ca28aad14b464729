package unnamed

import android.app.Dialog

/**
 * End of saving a recording to the Downloads folder, for the recordings list's save (DispatchingLambda
 * kind 6, copied with RecordingsAdapter2.startFileCopy): the same work as DownloadCallback.
 */
class DownloadCallbackB(host: RecordingsAdapter2, sheet: Dialog, variant: Int) : DownloadCallback(host, sheet, variant)
