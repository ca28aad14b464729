package unnamed

import android.app.Dialog

/**
 * End of saving a recording to the Downloads folder, for the recordings list's save (DispatchingLambda
 * kind 9, copied with exportRecordingAsync): the same work as DownloadCallback.
 */
class ExportResultCallback(host: RecordingsAdapter2, sheet: Dialog, variant: Int) : DownloadCallback(host, sheet, variant)
