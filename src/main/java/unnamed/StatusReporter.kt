/*
 * Writes each status as a debug log line tagged with the reporter's kind, e.g. "kind 17: started".
 */
package unnamed

import android.util.Log

/** Logs the status changes of the kind's work. kind 17: the recorder pipeline (capture start/end). */
class StatusReporter(@JvmField val kind: Int) {
    fun report(status: String) {
        Log.d("StatusReporter", "kind $kind: $status")
    }
}
