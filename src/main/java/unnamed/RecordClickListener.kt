/*
 * Logs the tap to the file log, then asks the recorder tab to start; the kind is held but never
 * read.
 */
package unnamed

import android.view.View

/** Click on the recorder tab's new-record button (kind 8): starts (or resumes) a recording. */
class RecordClickListener(val fragment: RecorderFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        MediaUtils.logToFile("recorder_new_record_clk")
        fragment.requestStartRecording()
    }
}
